/*
 * Returns question strings, either recent ones or those for a given layout.
 */
package cc.daldalio.tarot.account.domain.service;

import java.util.List;

public interface QuestionService
{
    List<String> getQuestion(boolean isRecent, String formationType, String spreadType);
}
