/* Stand-in for Baidu route search: a straight route. */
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
