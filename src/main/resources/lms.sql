create table lms
(	keyid		varchar(50),
	curtime		bigint,
	trxtime		bigint,
	edittime	datetime,
	owner		varchar(30),
	process		varchar(30),
	contents	varchar(1024)
);
