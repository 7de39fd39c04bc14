/* Stand-in for the Baidu route search service (a server that can't be had here): it answers with a
 * straight route from start to end. */
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption extends RoutePlanOption<DrivingRoutePlanOption> {
}
