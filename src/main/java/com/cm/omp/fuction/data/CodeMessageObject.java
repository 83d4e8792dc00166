/*
 * Mutable result holder that the VibrateRingManagerInterface calls fill through its setters.
 * There, setCode runs on every path that returns an object, while message and the payloads stay
 * null on the failure paths.
 */
package com.cm.omp.fuction.data;

/**
 * The result of one platform call: resCode (or the transport errorCode), resMsg, resCounter and
 * the parsed payload (object; exObject for a second URL).
 */
public class CodeMessageObject {

	private String code;
	private String message;
	private String counter;
	/**
	 * Typed Object, so the reader must know which parser filled it for the call that was made.
	 */
	private Object object;
	private Object exObject;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setCounter(String counter) {
		this.counter = counter;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void setExObject(Object exObject) {
		this.exObject = exObject;
	}
}
