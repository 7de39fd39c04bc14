/*
 * Generic envelope whose data field Gson fills from the response's data key.
 */
package com.example.model;

public class BaseDataModel<T> {
	private T data;

	public T getData() {
		return data;
	}
}
