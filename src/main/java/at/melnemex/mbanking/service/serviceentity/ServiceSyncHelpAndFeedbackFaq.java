/*
 * A question and answer pair, filled in through the public fields or the setters and turned into
 * the app's HelpAndFeedbackFaq model on demand.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.HelpAndFeedbackFaq;

/**
 * One question and answer of the help &amp; feedback sync content.
 */
public class ServiceSyncHelpAndFeedbackFaq {

    public String question;
    public String answer;

    public String getAnswer() {
        return answer;
    }

    /**
     * Builds a fresh HelpAndFeedbackFaq from the current field values on each call, passing
     * question first and answer second.
     */
    public HelpAndFeedbackFaq getHelpAndFeedbackFaq() {
        return new HelpAndFeedbackFaq(question, answer);
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
