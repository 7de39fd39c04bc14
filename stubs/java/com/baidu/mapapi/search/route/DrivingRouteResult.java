/* Stand-in for the Baidu route search service (a server that can't be had here): it answers with a
 * straight route from start to end. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
