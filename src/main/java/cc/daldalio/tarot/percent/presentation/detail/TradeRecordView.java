/*
 * Callback through which a presenter hands one page of data, plus the expected page size, to its
 * screen.
 */
package cc.daldalio.tarot.percent.presentation.detail;

public interface TradeRecordView<T> {
    void bindViewData(T data, int pageSize);
}
