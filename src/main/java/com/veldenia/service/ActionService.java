/*
 * Runs intents one at a time on a background HandlerThread and dispatches each by its action
 * string to an Action registered in _actionMap. onStartCommand posts the intent to the handler
 * created in onCreate, and handleMessage passes it to onHandleIntent. An intent whose action has
 * no entry is skipped, and exceptions from an Action are logged, not rethrown. onDestroy quits the
 * looper, which drops any intents still queued.
 */
package com.veldenia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.veldenia.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ActionService extends Service {
    private Logger _logger;
    /**
     * Subclasses fill this map with action strings as keys; because it is a HashMap, an intent
     * with no action matches only an entry stored under a null key.
     */
    protected Map<String, Action> _actionMap;
    protected String _name;
    protected volatile IntentHandler _intentHandler;
    /**
     * With START_STICKY the system may restart the service with a null intent, which
     * onHandleIntent ignores; subclasses can change this value.
     */
    protected int _startFlag = START_STICKY;


    public interface Action {
        public void onHandleIntent(Intent intent) throws Exception;
    }

    public ActionService(String name) {
        _actionMap = new HashMap<String, Action>();
        _logger = LoggerFactory.getLogger(getClass());

        setName(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The worker thread is named after the service, and its looper runs every Action in order.
        HandlerThread thread = new HandlerThread(_name);
        thread.start();

        _intentHandler = new IntentHandler(thread.getLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Looper.quit discards messages not yet handled, so queued intents are lost on destroy.
        _intentHandler.getLooper().quit();
    }

    protected void onHandleIntent(Intent intent) {
        LogUtils.logIntent(_logger, intent);

        // A null intent arrives when a sticky service is restarted.
        if (intent == null)
            return;

        String actionName = intent.getAction();
        Action action = _actionMap.get(actionName);

        _logger.debug("action {} => {}", actionName, action);

        if (action == null)
            return;

        try {
            action.onHandleIntent(intent);
        } catch (Exception e) {
            // Catching here keeps one failing Action from killing the worker thread, so later
            // intents still run.
            _logger.error("{}", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This must not run before onCreate, because _intentHandler is null until then.
        Message msg = _intentHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        _intentHandler.sendMessage(msg);

        return _startFlag;
    }

    public Handler getHandler() {
        return _intentHandler;
    }

    public Logger getLogger() {
        return _logger;
    }

    public String getName() {
        return _name;
    }

    protected void setName(String name) {
        _name = name;
    }

    private final class IntentHandler extends Handler {
        public IntentHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            onHandleIntent((Intent) msg.obj);
        }
    }
}
