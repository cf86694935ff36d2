/*
 * Gson-mapped page information for an inbox query: pageSize, recordsReturned, totalPages,
 * totalRecords and pageNumber as ints. Accessors pass values straight through, and none of the
 * counts are checked against each other.
 */
package com.selrelix.didm_auth.inbox.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @hide
 */
public class Pagination {

    /**
     * Primitive ints: a key missing from the JSON leaves its field at 0 rather than null, so 0
     * cannot be told apart from absent.
     */
    @Expose
    @SerializedName("pageSize")
    private int pageSize;
    @Expose
    @SerializedName("recordsReturned")
    private int recordsReturned;
    @Expose
    @SerializedName("totalPages")
    private int totalPages;
    @Expose
    @SerializedName("totalRecords")
    private int totalRecords;
    @Expose
    @SerializedName("pageNumber")
    private int pageNumber;

    public int getPageNumber() {
        return pageNumber;
    }
    public int getPageSize() {
        return pageSize;
    }
    public int getRecordsReturned() {
        return recordsReturned;
    }
    public int getTotalPages() {
        return totalPages;
    }
    public int getTotalRecords() {
        return totalRecords;
    }
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    public void setRecordsReturned(int recordsReturned) {
        this.recordsReturned = recordsReturned;
    }
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }


}
