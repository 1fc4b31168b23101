/*
 * Holds the immutable identity of a test, built only through its nested Builder, which rejects a
 * missing or empty value for every field except subForms. Equality, hashing and ordering use
 * program, subject, admin code, package code, scoring version and release version only. The id,
 * subforms and originating server are left out of all three, so two instances that differ only in
 * those fields are equal. Ordering is ascending on the identity fields and descending on the two
 * versions, so newer versions sort first within the same test. Because build checks these fields,
 * compareTo, equals and hashCode can call methods on them without null checks.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Represents the unique information about a test.
 * 
 */
public class FieldScoringTestInfo implements Serializable, Comparable<FieldScoringTestInfo> {

    private static final long serialVersionUID = 12345678901L;

    /**
     * A one-to-one correspondence to a test assignment.
     */
    private final String _id;

    /**
     * OASYS program ID.
     */
    private final String _program;

    /**
     * OASYS subject.
     */
    private final String _subject;

    /**
     * Test code.
     */
    private final String _adminCode;

    /**
     * Package code.
     */
    private final String _packageCode;

    /**
     * Field test subforms.
     */
    private final List<String> _subForms;

    /**
     * Scoring version for this test.
     */
    private final String _scoringVersion;

    /**
     * eSKM Release for this test.
     */
    private final String _eSKMReleaseVersion;

    /**
     * Name of the server from where this score config originated.
     */
    private final String _originatingServer;

    /**
     * Constructor.
     * 
     * @param builder
     *            Builder instance.
     */
    private FieldScoringTestInfo(Builder builder) {
        // All fields are copied from a builder whose build method has already checked them.
        _id = builder.id;
        _program = builder.program;
        _subject = builder.subject;
        _adminCode = builder.adminCode;
        _packageCode = builder.packageCode;
        // The list reference is stored as given, so later changes to the caller's list show
        // through getSubForms.
        _subForms = builder.subForms;
        _scoringVersion = builder.scoringVersion;
        _eSKMReleaseVersion = builder.releaseVersion;
        _originatingServer = builder.originatingServer;
    }

    /**
     * @return the id
     */
    public String getId() {
        return _id;
    }

    /**
     * @return the program
     */
    public String getProgram() {
        return _program;
    }

    /**
     * @return the subject
     */
    public String getSubject() {
        return _subject;
    }

    /**
     * @return the adminCode
     */
    public String getAdminCode() {
        return _adminCode;
    }

    /**
     * @return the packageCode
     */
    public String getPackageCode() {
        return _packageCode;
    }

    /**
     * @return the subForms
     */
    public List<String> getSubForms() {
        return _subForms;
    }

    /**
     * @return the scoringVersion
     */
    public String getScoringVersion() {
        return _scoringVersion;
    }

    /**
     * @return the eSKMReleaseVersion
     */
    public String getESKMReleaseVersion() {
        return _eSKMReleaseVersion;
    }

    public String getOriginatingServer() {
        return _originatingServer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(FieldScoringTestInfo obj) {
        // Versions are ordered newest first
        int cmp;
        // program
        if ((cmp = _program.compareTo(obj._program)) != 0) {
            // Strings are compared lexically, so program "A" sorts before "B" whatever the rest of
            // the fields hold.
            return cmp;
        }
        // subject
        if ((cmp = _subject.compareTo(obj._subject)) != 0) {
            return cmp;
        }
        // admin-code
        if ((cmp = _adminCode.compareTo(obj._adminCode)) != 0) {
            return cmp;
        }
        // package-code
        if ((cmp = _packageCode.compareTo(obj._packageCode)) != 0) {
            return cmp;
        }
        // scoring version
        if ((cmp = _scoringVersion.compareTo(obj._scoringVersion)) != 0) {
            // The result is negated so that higher versions come first; because the comparison is
            // lexical, "9" sorts ahead of "10".
            return -cmp;
        }
        // eSKM release version
        return -_eSKMReleaseVersion.compareTo(obj._eSKMReleaseVersion);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        // This checks the same six fields that compareTo uses, so equals and compareTo agree.
        if (obj == this) {
            return true;
        }
        if (obj instanceof FieldScoringTestInfo) {
            final FieldScoringTestInfo f = (FieldScoringTestInfo) obj;
            return _program.equals(f._program)
                    && _subject.equals(f._subject)
                    && _adminCode.equals(f._adminCode)
                    && _packageCode.equals(f._packageCode)
                    && _scoringVersion.equals(f._scoringVersion)
                    && _eSKMReleaseVersion.equals(f._eSKMReleaseVersion);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Each step multiplies by 97 and adds the next field's hash, so fields with equal values
        // in a different order give different results.
        int h = 7;
        h = 97 * h + _program.hashCode();
        h = 97 * h + _subject.hashCode();
        h = 97 * h + _adminCode.hashCode();
        h = 97 * h + _packageCode.hashCode();
        h = 97 * h + _scoringVersion.hashCode();
        h = 97 * h + _eSKMReleaseVersion.hashCode();
        return h;
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public String toString() {
        // Values are appended as they are, with no escaping, and the id comes last even though it
        // is not part of equality.
        StringBuilder b = new StringBuilder();
        b.append("{ \"program\":").append('"').append(_program).append("\", ");
        b.append("\"subject\":").append('"').append(_subject).append("\", ");
        b.append("\"adminCode\":").append('"').append(_adminCode).append("\", ");
        b.append("\"packageCode\":").append('"').append(_packageCode).append("\", ");
        b.append("\"scoringVersion\":").append('"').append(_scoringVersion).append("\", ");
        b.append("\"eSKMReleaseVersion\":").append('"').append(_eSKMReleaseVersion).append("\", ");
        b.append("\"originatingServer\":").append('"').append(_originatingServer).append("\", ");
        b.append("\"id\":").append('"').append(_id).append("\" }");
        return b.toString();
    }

    /**
     * Immutable object requires a builder. We use the builder design pattern
     * (chaining method setters that return the instance itself so the Builder
     * can be fluent) to encapsulate the logic for building this object.
     * 
     */
    public static class Builder {

        /**
         * Should be a valid unique ID.
         */
        private String id;

        /**
         * Test delivery program.
         */
        private String program;

        /**
         * Test delivery subject.
         */
        private String subject;

        /**
         * Test administration code.
         */
        private String adminCode;

        /**
         * Test form code.
         */
        private String packageCode;

        /**
         * List of subforms in the test. Only needed for field test.
         */
        private List<String> subForms = Collections.emptyList();

        /**
         * Test scoring version.
         */
        private String scoringVersion;

        /**
         * Release version.
         */
        private String releaseVersion;

        /**
         * Name of the server from where this score config originated.
         */
        private String originatingServer;

        /**
         * Method to build the {@link FieldScoringTestInfo} object. This method
         * is the one that builds the actual object.
         * 
         * @return A {@link FieldScoringTestInfo} instance.
         */
        public FieldScoringTestInfo build() {
            // Do a crude validation here
            if (id == null || id.isEmpty()) {
                // The checks run in field order, and only the first missing or empty value is
                // reported.
                throw new IllegalArgumentException(
                        "Unique ID cannot be null/empty");
            } else if (program == null || program.isEmpty()) {
                throw new IllegalArgumentException(
                        "Testing program cannot be null/empty");
            } else if (subject == null || subject.isEmpty()) {
                throw new IllegalArgumentException(
                        "Testing subject cannot be null/empty");
            } else if (adminCode == null || adminCode.isEmpty()) {
                throw new IllegalArgumentException(
                        "Test admin code cannot be null/empty");
            } else if (packageCode == null || packageCode.isEmpty()) {
                throw new IllegalArgumentException(
                        "Test package code cannot be null/empty");
            } else if (scoringVersion == null || scoringVersion.isEmpty()) {
                throw new IllegalArgumentException(
                        "Scoring version cannot be null/empty");
            } else if (releaseVersion == null || releaseVersion.isEmpty()) {
                throw new IllegalArgumentException(
                        "Release version cannot be null/empty");
            } else if (originatingServer == null || originatingServer.isEmpty()) {
                throw new IllegalArgumentException(
                        "Originating server cannot be null/empty");
            } else {
                // subForms is never checked, because its setter keeps it at the empty list unless
                // a non-empty list is passed.
                return new FieldScoringTestInfo(this);
            }
        } // build

        /**
         * @param id
         *            the id to set
         */
        public Builder setId(String id) {
            // Setters only store values, and each returns this so calls can be chained; nothing is
            // checked until build.
            this.id = id;
            return this;
        }

        /**
         * @param program
         *            the program to set
         */
        public Builder setProgram(String program) {
            this.program = program;
            return this;
        }

        /**
         * @param subject
         *            the subject to set
         */
        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        /**
         * @param adminCode
         *            the adminCode to set
         */
        public Builder setAdminCode(String adminCode) {
            this.adminCode = adminCode;
            return this;
        }

        /**
         * @param packageCode
         *            the packageCode to set
         */
        public Builder setPackageCode(String packageCode) {
            this.packageCode = packageCode;
            return this;
        }

        /**
         * @param subForms
         *            the subForms to set
         */
        public Builder setSubForms(List<String> subForms) {
            // Passing null or an empty list leaves the previous value in place, so the field never
            // becomes null.
            if (subForms != null && !subForms.isEmpty()) {
                this.subForms = subForms;
            }
            return this;
        }

        /**
         * @param scoringVersion
         *            the scoringVersion to set
         */
        public Builder setScoringVersion(String scoringVersion) {
            this.scoringVersion = scoringVersion;
            return this;
        }

        /**
         * @param releaseVersion
         *            the releaseVersion to set
         */
        public Builder setReleaseVersion(String releaseVersion) {
            this.releaseVersion = releaseVersion;
            return this;
        }

        public Builder setOriginatingServer(String originatingServer) {
            this.originatingServer = originatingServer;
            return this;
        }

    }

}
