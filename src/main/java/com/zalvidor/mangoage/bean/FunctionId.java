/*
 * Wraps a single String id given at construction, which the setter can replace later.
 */
package com.zalvidor.mangoage.bean;

public class FunctionId {
	private String FunctionId;

	public FunctionId(String id) {
		this.FunctionId = id;
	}

	public String getFunctionId() {
		return FunctionId;
	}

	public void setFunctionId(String functionId) {
		FunctionId = functionId;
	}

}
