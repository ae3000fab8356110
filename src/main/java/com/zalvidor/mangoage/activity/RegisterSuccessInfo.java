package com.zalvidor.mangoage.activity;

/**
 * How the account came to be registered, passed to RegisterSuccessActivity under "r_tag".
 */
public enum RegisterSuccessInfo {
	/** registered through a third-party login, without binding a phone */
	QRegistered
}
