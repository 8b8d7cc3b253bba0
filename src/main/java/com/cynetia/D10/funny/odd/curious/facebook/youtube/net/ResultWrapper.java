/*
 * Holds one parsed answer; it starts as an empty summary, and only the net package can replace it.
 */
package com.cynetia.D10.funny.odd.curious.facebook.youtube.net;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListSummary;

/**
 * Receives what HttpClient parsed from one answer.
 */
public class ResultWrapper {
	private ListSummary result = new ListSummary();

	public ListSummary getResult() {
		return result;
	}

	void setResult(ListSummary result) {
		this.result = result;
	}
}
