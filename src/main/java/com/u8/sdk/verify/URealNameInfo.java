package com.u8.sdk.verify;

/**
 * The answer of an anti-addiction query: whether it succeeded, whether the account is registered
 * under a real name, and the age registered.
 */
public class URealNameInfo {

	private final int resultType;
	private final boolean realname;
	private final int age;

	public URealNameInfo(int resultType, boolean realname, int age) {
		this.resultType = resultType;
		this.realname = realname;
		this.age = age;
	}

	public int getResultType() { return resultType; }

	public boolean isRealname() { return realname; }

	public int getAge() { return age; }
}
