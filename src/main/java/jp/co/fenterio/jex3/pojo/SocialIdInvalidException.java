/*
 * Unchecked exception whose getMessage returns the text kept in its own field.
 */
package jp.co.fenterio.jex3.pojo;

public class SocialIdInvalidException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	protected String message;

	public SocialIdInvalidException(String message) {
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}
}
