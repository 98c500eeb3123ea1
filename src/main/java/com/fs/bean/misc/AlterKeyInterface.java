package com.fs.bean.misc;

/**
 * 키 변환 인터페이스. 라이브러리 사용자가 구현하여 ConnectionAdapter에 전달한다.
 */
public interface AlterKeyInterface
{
}
