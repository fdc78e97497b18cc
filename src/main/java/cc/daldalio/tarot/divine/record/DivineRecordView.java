/*
 * Callbacks through which DivineRecordPresenter hands records and paging state to the list screen.
 */
package cc.daldalio.tarot.divine.record;

import cc.daldalio.tarot.model.DivineRecord;

import java.util.List;

public interface DivineRecordView {
    void renderRecordList(List<DivineRecord> recordList);

    void setHasFooter(boolean hasMore);

    void setFreshEnd();
}
