/* Stand-in for the Baidu route search service (a server that can't be had here): it answers with a
 * straight route from start to end. */
package com.baidu.mapapi.search.route;

@SuppressWarnings("unchecked")
public class RoutePlanOption<T extends RoutePlanOption<T>> {
	PlanNode from, to;

	public T from(PlanNode node) {
		from = node;
		return (T) this;
	}

	public T to(PlanNode node) {
		to = node;
		return (T) this;
	}
}
