/*
 * Stand-in for the outside model service's ResourceID: an id derived from a class or instance
 * URI, so that the same URI always gives the same id. The container comes from the URI's prefix
 * (up to its first colon), the fragment from the whole URI.
 */
package com.ibm.DAFIdentifiers;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class ResourceID {

	private Part container;
	private Part fragment;

	public ResourceID(String uri) {
		container = new Part(uri.substring(0, uri.indexOf(':') + 1));
		fragment = new Part(uri);
	}

	public Part getContainer() {
		return container;
	}

	public Part getFragment() {
		return fragment;
	}

	/**
	 * One half of the id: the name-based UUID of a text, as two longs.
	 */
	public static class Part {

		private long high;
		private long low;

		Part(String text) {
			UUID uuid = UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8));
			high = uuid.getMostSignificantBits();
			low = uuid.getLeastSignificantBits();
		}

		public long getHigh() {
			return high;
		}

		public long getLow() {
			return low;
		}
	}
}
