/*
 * Models one page of a paged list: paging and sorting settings, navigation flags, totals and the
 * GiftGetResult rows for that page. Every field, including numbers and flags such as pageNo,
 * totalCount and hasNext, is held as a String. Callers must therefore parse these values before
 * comparing or counting, and must handle null when a value was never set. The accessors simply
 * store and return values, and nothing keeps the fields consistent with each other.
 */
package com.dralavan.bean;

import java.util.List;

public class GiftGetData {
	/**
	 * Parsing these with Integer.parseInt throws NumberFormatException when the value is null or
	 * not a number, so reads of an unset page need a guard.
	 */
	private String pageNo;
	private String pageSize;
	private String orderField;
	private String orderDirection;
	private String autoCount;
	private String autoPage;
	private String pageNumShown;
	/**
	 * Holds only the rows of the current page; nothing checks its size against pageSize or
	 * totalCount.
	 */
	private List<GiftGetResult> result;
	private String totalCount;
	private String extraObj;
	private String first;
	private String orderBySetted;
	private String pageRequest;
	/**
	 * The flags are strings, so test them with Boolean.parseBoolean, which returns false for null
	 * and for any text other than true (ignoring case).
	 */
	private String hasNext;
	/**
	 * Nothing here derives totalPages from totalCount and pageSize; for example, totalCount 25
	 * with pageSize 10 implies 3 pages, but the stored value is whatever was set.
	 */
	private String totalPages;
	private String hasPre;
	private String nextPage;
	private String inverseOrder;
	private String prePage;
	
	public String getPageNo() {
		return pageNo;
	}
	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}
	public String getPageSize() {
		return pageSize;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public String getOrderField() {
		return orderField;
	}
	public void setOrderField(String orderField) {
		this.orderField = orderField;
	}
	public String getOrderDirection() {
		return orderDirection;
	}
	public void setOrderDirection(String orderDirection) {
		this.orderDirection = orderDirection;
	}
	public String getAutoCount() {
		return autoCount;
	}
	public void setAutoCount(String autoCount) {
		this.autoCount = autoCount;
	}
	public String getAutoPage() {
		return autoPage;
	}
	public void setAutoPage(String autoPage) {
		this.autoPage = autoPage;
	}
	public String getPageNumShown() {
		return pageNumShown;
	}
	public void setPageNumShown(String pageNumShown) {
		this.pageNumShown = pageNumShown;
	}
	public List<GiftGetResult> getResult() {
		return result;
	}
	public void setResult(List<GiftGetResult> result) {
		this.result = result;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	public String getExtraObj() {
		return extraObj;
	}
	public void setExtraObj(String extraObj) {
		this.extraObj = extraObj;
	}
	public String getFirst() {
		return first;
	}
	public void setFirst(String first) {
		this.first = first;
	}
	public String getOrderBySetted() {
		return orderBySetted;
	}
	public void setOrderBySetted(String orderBySetted) {
		this.orderBySetted = orderBySetted;
	}
	public String getPageRequest() {
		return pageRequest;
	}
	public void setPageRequest(String pageRequest) {
		this.pageRequest = pageRequest;
	}
	public String getHasNext() {
		return hasNext;
	}
	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}
	public String getTotalPages() {
		return totalPages;
	}
	public void setTotalPages(String totalPages) {
		this.totalPages = totalPages;
	}
	public String getHasPre() {
		return hasPre;
	}
	public void setHasPre(String hasPre) {
		this.hasPre = hasPre;
	}
	public String getNextPage() {
		return nextPage;
	}
	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}
	public String getInverseOrder() {
		return inverseOrder;
	}
	public void setInverseOrder(String inverseOrder) {
		this.inverseOrder = inverseOrder;
	}
	public String getPrePage() {
		return prePage;
	}
	public void setPrePage(String prePage) {
		this.prePage = prePage;
	}
	
	
	
}
