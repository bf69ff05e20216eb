// Stand-in for Android's legacy Apache HTTP client exception (org.apache.http.client.ClientProtocolException).
package org.apache.http.client;

import java.io.IOException;

public class ClientProtocolException extends IOException {
	private static final long serialVersionUID = 1L;

	public ClientProtocolException() {
	}

	public ClientProtocolException(String message) {
		super(message);
	}
}
