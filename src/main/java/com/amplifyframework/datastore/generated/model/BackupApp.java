package com.amplifyframework.datastore.generated.model;

import com.amplifyframework.core.model.Model;

/**
 * The app's cloud record of one user: id is the user key (email, or uid for a guest), name may be
 * null, and the space values are byte counts kept as decimal strings.
 */
public final class BackupApp implements Model {
    private final String id;
    private final String name;
    private final String totalSpace;
    private final String spaceUsed;

    private BackupApp(String id, String name, String totalSpace, String spaceUsed) {
        this.id = id;
        this.name = name;
        this.totalSpace = totalSpace;
        this.spaceUsed = spaceUsed;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getTotalSpace() {
        return totalSpace;
    }

    public String getSpaceUsed() {
        return spaceUsed;
    }

    public static final class Builder {
        private String id;
        private String name;
        private String totalSpace;
        private String spaceUsed;

        private Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder totalSpace(String totalSpace) {
            this.totalSpace = totalSpace;
            return this;
        }

        public Builder spaceUsed(String spaceUsed) {
            this.spaceUsed = spaceUsed;
            return this;
        }

        public BackupApp build() {
            return new BackupApp(id, name, totalSpace, spaceUsed);
        }
    }
}
