/* Stand-in for Baidu route search: a straight route. */
package com.baidu.mapapi.search.core;

import java.util.List;

public class SearchResult {
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
	private List<RouteLine> routeLines;

	public List<RouteLine> getRouteLines() {
		return routeLines;
	}

	public void setRouteLines(List<RouteLine> routeLines) {
		this.routeLines = routeLines;
		error = ERRORNO.NO_ERROR;
	}
}
