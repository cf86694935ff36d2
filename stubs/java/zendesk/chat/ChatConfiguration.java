// Stand-in for the support chat SDK (zendesk.chat, not served): only what the app calls.
// The chat screen's settings; travels to the messaging screen as a configuration holder.
package zendesk.chat;

import java.util.Collections;
import java.util.List;

import zendesk.configurations.ConfigurationHolder;

public class ChatConfiguration implements ConfigurationHolder {
    private final boolean agentAvailabilityEnabled;
    private final boolean preChatFormEnabled;
    private final PreChatFormFieldStatus nameFieldStatus;
    private final PreChatFormFieldStatus emailFieldStatus;
    private final PreChatFormFieldStatus phoneFieldStatus;
    private final PreChatFormFieldStatus departmentFieldStatus;

    private ChatConfiguration(Builder b) {
        agentAvailabilityEnabled = b.agentAvailabilityEnabled;
        preChatFormEnabled = b.preChatFormEnabled;
        nameFieldStatus = b.nameFieldStatus;
        emailFieldStatus = b.emailFieldStatus;
        phoneFieldStatus = b.phoneFieldStatus;
        departmentFieldStatus = b.departmentFieldStatus;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public List<ConfigurationHolder> getConfigurations() {
        return Collections.emptyList();
    }

    public boolean isPreChatFormEnabled() {
        return preChatFormEnabled;
    }

    public boolean isAgentAvailabilityEnabled() {
        return agentAvailabilityEnabled;
    }

    public PreChatFormFieldStatus getNameFieldStatus() {
        return nameFieldStatus;
    }

    public static class Builder {
        private boolean agentAvailabilityEnabled = true;
        private boolean preChatFormEnabled = true;
        private PreChatFormFieldStatus nameFieldStatus = PreChatFormFieldStatus.OPTIONAL;
        private PreChatFormFieldStatus emailFieldStatus = PreChatFormFieldStatus.OPTIONAL;
        private PreChatFormFieldStatus phoneFieldStatus = PreChatFormFieldStatus.OPTIONAL;
        private PreChatFormFieldStatus departmentFieldStatus = PreChatFormFieldStatus.OPTIONAL;

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            agentAvailabilityEnabled = enabled;
            return this;
        }

        public Builder withPreChatFormEnabled(boolean enabled) {
            preChatFormEnabled = enabled;
            return this;
        }

        public Builder withNameFieldStatus(PreChatFormFieldStatus status) {
            nameFieldStatus = status;
            return this;
        }

        public Builder withEmailFieldStatus(PreChatFormFieldStatus status) {
            emailFieldStatus = status;
            return this;
        }

        public Builder withPhoneFieldStatus(PreChatFormFieldStatus status) {
            phoneFieldStatus = status;
            return this;
        }

        public Builder withDepartmentFieldStatus(PreChatFormFieldStatus status) {
            departmentFieldStatus = status;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}
