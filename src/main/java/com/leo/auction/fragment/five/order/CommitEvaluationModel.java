/* The evaluation the buyer sends for an order: score, text, the sum of the chosen label bits, pictures and anonymity. */
package com.leo.auction.fragment.five.order;

import java.util.ArrayList;
import java.util.List;

public class CommitEvaluationModel {
    private String score;
    private String content;
    private String label;
    /** "1" to hide the buyer's name. */
    private String anonymous;
    private List<String> images = new ArrayList<>();

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public List<String> getImages() {
        return images;
    }
}
