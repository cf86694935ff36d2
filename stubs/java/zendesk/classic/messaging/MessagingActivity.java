// Stand-in for the classic messaging UI SDK's chat screen (zendesk.classic.messaging, not served):
// the builder puts the engines, the bot name (builder member n) and the configurations into the
// intent; the screen shows nothing and returns RESULT_CANCELED when closed.
package zendesk.classic.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zendesk.configurations.ConfigurationHelper;
import zendesk.configurations.ConfigurationHolder;

public class MessagingActivity extends Activity {

    public static final String EXTRA_ENGINE_IDS = "messaging_engine_ids";
    public static final String EXTRA_BOT_NAME = "messaging_bot_name";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final List<Engine> engines = new ArrayList<>();
        private String botName;

        public Builder withEngines(Engine... engines) {
            this.engines.addAll(Arrays.asList(engines));
            return this;
        }

        /** The bot's name shown in the conversation. */
        public Builder n(String botName) {
            this.botName = botName;
            return this;
        }

        public Intent intent(Context context, ConfigurationHolder... configurations) {
            Intent intent = new Intent(context, MessagingActivity.class);
            ArrayList<String> ids = new ArrayList<>();
            for (Engine engine : engines) {
                ids.add(engine.getId());
            }
            intent.putStringArrayListExtra(EXTRA_ENGINE_IDS, ids);
            intent.putExtra(EXTRA_BOT_NAME, botName);
            for (ConfigurationHolder configuration : configurations) {
                ConfigurationHelper.getInstance().putInIntent(intent, configuration);
            }
            return intent;
        }
    }
}
