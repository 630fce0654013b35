// Stand-in for the Baidu map SDK (SearchResult): base of the search results; error tells whether
// the search found what it was asked for.
package com.baidu.mapapi.search.core;

public class SearchResult {

	public ERRORNO error = ERRORNO.NO_ERROR;

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}
}
