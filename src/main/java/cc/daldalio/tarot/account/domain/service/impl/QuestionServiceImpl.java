/*
 * Builds the list of question strings offered to the user. When isRecent is true, it takes the
 * question of each record in a fixed page of the divination history. Otherwise it takes the stored
 * questions for the given formation and spread. The repository comes from the PresentationContext
 * singleton, not through injection.
 */
package cc.daldalio.tarot.account.domain.service.impl;

import cc.daldalio.tarot.account.domain.service.QuestionService;
import cc.daldalio.tarot.data.divine.QuestionEntity;
import cc.daldalio.tarot.data.divine.TarotListEntity;
import cc.daldalio.tarot.data.repository.DivineRepository;
import cc.daldalio.tarot.model.DivineRecord;
import cc.daldalio.tarot.presentation.context.PresentationContext;

import java.util.ArrayList;
import java.util.List;

public class QuestionServiceImpl implements QuestionService
{
    @Override
    public List<String> getQuestion(boolean isRecent, String formation, String spread)
    {
        DivineRepository repository = PresentationContext.getInstance().getRepositoryManager().getDivineRepository();
        // A fresh list is always returned, so callers get an empty list rather than null when
        // nothing is found.
        List<String> questionList = new ArrayList<>();
        if (isRecent)
        {
            // The fixed arguments 0, 10 and "NO" are passed unchanged to the repository.
            TarotListEntity tarotListEntity = repository.getTarotList(0, 10, "NO");
            // A null entity or null record list leaves the result empty.
            if (tarotListEntity != null && tarotListEntity.getRecordList() != null)
            {
                List<DivineRecord> divineRecords = tarotListEntity.getRecordList();
                for (DivineRecord item : divineRecords)
                {
                    // Questions keep the record order, and duplicates or null questions are kept
                    // as returned.
                    questionList.add(item.getQuestion());
                }
            }
        }
        else
        {
            QuestionEntity questionEntity = repository.getFormationQuestion(formation, spread);
            // A null entity or null question list leaves the result empty.
            if (questionEntity != null && questionEntity.getQuestionList() != null)
            {
                questionList.addAll(questionEntity.getQuestionList());
            }
        }
        return questionList;
    }
}
