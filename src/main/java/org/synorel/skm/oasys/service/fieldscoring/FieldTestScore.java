/*
 * Holds an immutable, string-valued score for one score group, such as a passage, subform or whole
 * test, together with that group's id and name. It also gives a JSON-like rendering for logs.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import java.io.Serializable;

/**
 * Represents the score of a group of items. Scores here can be passage scores,
 * sub form scores, test scores or any other score value.
 * 
 */
public class FieldTestScore implements Serializable {

    /**
     * Serialization Id.
     */
    private static final long serialVersionUID = 9172166992408253729L;

    /**
     * ID for score group.
     */
    private final String _id;

    /**
     * Name of score group.
     */
    private final String _name;

    /**
     * Test group calculated score. For most test delivery modes this score will
     * be an integer, but with the introduction of MST it will become string
     * valued for that delivery mode.
     */
    private final String _score;

    /**
     * Constructor.
     * 
     * @param id
     *            Score ID
     * @param name
     *            Score name
     * @param score
     *            Score value
     */
    public FieldTestScore(String id, String name, String score) {
        // No argument is checked, so any of id, name or score may be null.
        _id = id;
        _name = name;
        _score = score;
    }

    /**
     * @return the _id
     */
    public String getScoreId() {
        return _id;
    }

    /**
     * @return the _name
     */
    public String getScoreName() {
        return _name;
    }

    /**
     * @return the _score
     */
    public String getScoreValue() {
        return _score;
    }

    /*
     * {@inheritDoc}
     */

    @Override
    public String toString() {
        // Null fields print as "null" inside quotes, e.g. id null, name "T", score "5" give {
        // "id": "null", "name": "T", "score": "5" }.
        final StringBuilder b = new StringBuilder();
        b.append("{ \"id\": ").append('"').append(_id).append("\", ");
        b.append("\"name\": ");
        b.append('"').append(_name).append("\", ");
        b.append("\"score\": ");
        b.append('"').append(_score).append("\" }");
        return b.toString();
    }

}
