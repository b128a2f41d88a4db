// Stand-in for the Facebook SDK's GameRequestContent and its Builder: a game request's message,
// title, recipients (comma-separated ids), object id and action type.
package com.facebook.share.model;

public final class GameRequestContent {
    public enum ActionType {
        /**
         * SEND is the only action type here; the SDK's ActionType also has ASKFOR and TURN.
         */
        SEND
    }

    private final String message;
    private final String title;
    private final String to;
    private final String objectId;
    private final ActionType actionType;

    private GameRequestContent(Builder builder) {
        message = builder.message;
        title = builder.title;
        to = builder.to;
        objectId = builder.objectId;
        actionType = builder.actionType;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getTo() {
        return to;
    }

    public String getObjectId() {
        return objectId;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public static final class Builder {
        private String message;
        private String title;
        private String to;
        private String objectId;
        private ActionType actionType;

        public Builder() {
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTo(String to) {
            this.to = to;
            return this;
        }

        public Builder setObjectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public Builder setActionType(ActionType actionType) {
            this.actionType = actionType;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
