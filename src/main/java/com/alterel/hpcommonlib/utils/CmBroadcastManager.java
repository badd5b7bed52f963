/*
 * Keeps an in-process broadcast registry in which receivers register IntentFilters and each action
 * maps to the ReceiverRecords that a sent Intent is matched against. Matching runs under the
 * mReceivers lock and appends a BroadcastRecord to a pending queue; a Handler on the main looper
 * then drains the queue and calls each receiver's onReceive. Receivers registered through the
 * public registerReceiver also get their actions added to one of three system filters (plain,
 * package scheme, file scheme). One inner CMBaseReceiver is registered with the system for all
 * three filters and feeds every system broadcast back into sendLocalBroadcast.
 */
package com.alterel.hpcommonlib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CmBroadcastManager {
    private static final boolean DEBUG = true;

    private static final String TAG = "CmBroadcastManager";
    private final Context mAppContext;
    /**
     * Guards only creation of the singleton; all instance state is guarded by mReceivers instead.
     */
    private static final Object mLock = new Object();

    private static CmBroadcastManager mInstance;

    /**
     * Registered with the system under all three filters. Each broadcast it gets is matched
     * against every record for that action, including records added with registerLocalReceiver.
     */
    private CMBaseReceiver mSystemReceiver = new CMBaseReceiver() {
        @Override
        public void onReceiveInter(Context context, Intent intent) {
            super.onReceiveInter(context, intent);
            CmBroadcastManager.this.sendLocalBroadcast(intent);
        }
    };

    private IntentFilter mSystemFilter = new IntentFilter();
    private IntentFilter mSystemPackageFilter = new IntentFilter();
    private IntentFilter mSystemFileFilter = new IntentFilter();
    /**
     * True once mSystemReceiver has been registered, so refreshReceiver knows to unregister it
     * before registering again.
     */
    private boolean isRegistered = false;

    static final int MSG_EXEC_PENDING_BROADCASTS = 1;

    /**
     * Maps each receiver to every filter it registered, and a second registration of the same
     * receiver appends to its list. This map is also the lock for mActions and mPendingBroadcasts.
     */
    private final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> mReceivers
            = new HashMap<BroadcastReceiver, ArrayList<IntentFilter>>();
    /**
     * A filter with several actions puts its single record into several of these lists.
     */
    private final HashMap<String, ArrayList<ReceiverRecord>> mActions
            = new HashMap<String, ArrayList<ReceiverRecord>>();

    private final ArrayList<BroadcastRecord> mPendingBroadcasts
            = new ArrayList<BroadcastRecord>();

    /**
     * Bound to the main looper, so queued broadcasts are delivered on the main thread unless
     * sendLocalBroadcastSync drains them first.
     */
    private final Handler mHandler;

    private CmBroadcastManager(Context context) {
        mAppContext = context;
        mHandler = new Handler(mAppContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_EXEC_PENDING_BROADCASTS:
                        executePendingBroadcasts();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };

        mSystemFilter.setPriority(Integer.MAX_VALUE);
        mSystemPackageFilter.setPriority(Integer.MAX_VALUE);
        // Broadcasts in the package and media families carry package: or file: data, and a filter
        // without a matching scheme rejects intents that have data.
        mSystemPackageFilter.addDataScheme("package");
        mSystemFileFilter.setPriority(Integer.MAX_VALUE);
        mSystemFileFilter.addDataScheme("file");
    }

    public static class ReceiverRecord {
        final IntentFilter filter;
        final BroadcastReceiver receiver;
        /**
         * Set while one sendLocalBroadcast scan has collected this record, and cleared again
         * before that call returns.
         */
        boolean broadcasting;

        public ReceiverRecord(IntentFilter _filter, BroadcastReceiver _receiver) {
            filter = _filter;
            receiver = _receiver;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(128);
            builder.append("Receiver{");
            builder.append(receiver);
            builder.append(" filter=");
            builder.append(filter);
            builder.append("}");
            return builder.toString();
        }
    }

    public static class BroadcastRecord {
        final ArrayList<ReceiverRecord> receivers;
        final Intent intent;

        public BroadcastRecord(Intent intent, ArrayList<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

    /**
     * The instance keeps the application context of the first caller; later calls ignore their
     * argument.
     */
    public static CmBroadcastManager getInstance(Context context) {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new CmBroadcastManager(context.getApplicationContext());
            }
            return mInstance;
        }
    }

    /**
     * Routes actions to the file-scheme filter, e.g. android.intent.action.MEDIA_MOUNTED; the next
     * helper sends android.intent.action.PACKAGE_ADDED and similar actions to the package-scheme
     * filter.
     */
    private static boolean isFileSchemaAction(String action) {
        return action.startsWith("android.intent.action.MEDIA_");
    }

    private static boolean isPackageSchemaAction(String action) {
        return action.startsWith("android.intent.action.PACKAGE_");
    }

    /**
     * Copies the priority and every action not in removalActions (all actions when it is null).
     * Data schemes are not copied, so callers add them back.
     */
    private IntentFilter refreshIntentFilter(IntentFilter base, HashSet<String> removalActions) {
        IntentFilter filter = new IntentFilter();
        int count = base.countActions();
        filter.setPriority(Integer.MAX_VALUE);
        for (int idx = 0; idx < count; idx++) {
            String action = base.getAction(idx);
            if (removalActions == null || !removalActions.contains(action)) {
                filter.addAction(action);
            }
        }
        return filter;
    }

    /**
     * Removes and re-adds mSystemReceiver so the system sees the current filter contents, and
     * ignores any failure to unregister. The same receiver object is registered once per filter,
     * so a broadcast matching any of the three reaches it.
     */
    private void refreshReceiver() {
        if (isRegistered) {
            try {
                mAppContext.unregisterReceiver(mSystemReceiver);
            } catch (Exception e) {
            }
        }
        registerSystemReceiver(mSystemFilter);
        registerSystemReceiver(mSystemFileFilter);
        registerSystemReceiver(mSystemPackageFilter);
        isRegistered = true;
    }

    private void registerSystemReceiver(IntentFilter filter) {
        // Android 13 and later take an explicit export flag on registerReceiver; earlier releases
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mAppContext.registerReceiver(mSystemReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mAppContext.registerReceiver(mSystemReceiver, filter);
        }
    }

    /**
     * System path: the filter's actions are also subscribed through mSystemReceiver, so the
     * receiver gets both system broadcasts and local sends.
     */
    public void registerReceiver(CMBaseReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter, true);
    }

    /**
     * Returns true only when at least one record matched, and hands delivery to the main-thread
     * handler. If A and B are both registered for action X but only A's filter also passes type
     * and data, one BroadcastRecord holding A is queued and the call returns true. An action with
     * no entry returns false and queues nothing.
     */
    public boolean sendLocalBroadcast(Intent intent) {
        synchronized (mReceivers) {
            final String action = intent.getAction();
            final String type = intent.resolveTypeIfNeeded(
                    mAppContext.getContentResolver());
            final Uri data = intent.getData();
            final String scheme = intent.getScheme();
            final Set<String> categories = intent.getCategories();

            if (DEBUG) Log.v(TAG, "Resolving type " + type + " scheme " + scheme
                    + " of intent " + intent);

            ArrayList<ReceiverRecord> entries = mActions.get(intent.getAction());
            if (entries != null) {
                if (DEBUG) Log.v(TAG, "Action list: " + entries);

                ArrayList<ReceiverRecord> receivers = null;
                for (int i = 0; i < entries.size(); i++) {
                    ReceiverRecord receiver = entries.get(i);
                    if (DEBUG) Log.v(TAG, "Matching against filter " + receiver.filter);

                    // Skips a record already collected in this scan, so a record listed twice for
                    // the action is queued only once.
                    if (receiver.broadcasting) {
                        if (DEBUG) {
                            Log.v(TAG, "  Filter's target already added");
                        }
                        continue;
                    }

                    // match returns a negative NO_MATCH_* code on failure and a non-negative value
                    // on success.
                    int match = receiver.filter.match(action, type, scheme, data,
                            categories, "LocalBroadcastManager");
                    if (match >= 0) {
                        if (DEBUG) Log.v(TAG, "  Filter matched!  match=0x" +
                                Integer.toHexString(match));
                        if (receivers == null) {
                            receivers = new ArrayList<ReceiverRecord>();
                        }
                        receivers.add(receiver);
                        receiver.broadcasting = true;
                    } else {
                        if (DEBUG) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_ACTION: reason = "action"; break;
                                case IntentFilter.NO_MATCH_CATEGORY: reason = "category"; break;
                                case IntentFilter.NO_MATCH_DATA: reason = "data"; break;
                                case IntentFilter.NO_MATCH_TYPE: reason = "type"; break;
                                default: reason = "unknown reason"; break;
                            }
                            Log.v(TAG, "  Filter did not match: " + reason);
                        }
                    }
                }

                // The flags are reset before queueing so the next scan starts clean. A message is
                // posted only if none is already waiting, because one drain empties the whole
                // queue.
                if (receivers != null) {
                    for (int i = 0; i < receivers.size(); i++) {
                        receivers.get(i).broadcasting = false;
                    }
                    mPendingBroadcasts.add(new BroadcastRecord(intent, receivers));
                    if (!mHandler.hasMessages(MSG_EXEC_PENDING_BROADCASTS)) {
                        mHandler.sendEmptyMessage(MSG_EXEC_PENDING_BROADCASTS);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Drains the queue on the calling thread, delivering this intent and anything else already
     * pending. The posted handler message later finds an empty queue and returns.
     */
    public void sendLocalBroadcastSync(Intent intent) {
        if (sendLocalBroadcast(intent)) {
            executePendingBroadcasts();
        }
    }

    /**
     * Drops every filter of the receiver; an unknown receiver returns at once. An action left with
     * no records is removed from mActions. If that action was in a system filter, the filter is
     * rebuilt without it and mSystemReceiver is re-registered. Actions still used by other
     * receivers stay subscribed.
     */
    public void unregisterReceiver(CMBaseReceiver receiver) {
        boolean systemChanged = false;
        boolean packageChanged = false;
        boolean fileChanged = false;
        HashSet<String> removeActions = new HashSet<String>();
        synchronized (mReceivers) {
            final ArrayList<IntentFilter> filters = mReceivers.remove(receiver);
            if (filters == null) {
                return;
            }
            for (int i = 0; i < filters.size(); i++) {
                IntentFilter filter = filters.get(i);
                for (int j = 0; j < filter.countActions(); j++) {
                    String action = filter.getAction(j);
                    ArrayList<ReceiverRecord> receivers = mActions.get(action);
                    if (receivers != null) {
                        for (int k = 0; k < receivers.size(); k++) {
                            if (receivers.get(k).receiver == receiver) {
                                receivers.remove(k);
                                // Steps back because remove shifts the next element into index k.
                                k--;
                            }
                        }
                        if (receivers.size() <= 0) {
                            mActions.remove(action);
                            removeActions.add(action);
                            // registerReceiver puts each action into at most one system filter, so
                            // the first hit decides which filter to rebuild.
                            if (mSystemFilter.hasAction(action)) {
                                systemChanged = true;
                            } else if (mSystemPackageFilter.hasAction(action)) {
                                packageChanged = true;
                            } else if (mSystemFileFilter.hasAction(action)) {
                                fileChanged = true;
                            }
                        }
                    }
                }
            }
            if (systemChanged) {
                mSystemFilter = refreshIntentFilter(mSystemFilter, removeActions);
            }
            if (packageChanged) {
                // The rebuilt filter has no scheme, so the package scheme is added back; the file
                // filter below is handled the same way.
                mSystemPackageFilter = refreshIntentFilter(mSystemPackageFilter, removeActions);
                mSystemPackageFilter.addDataScheme("package");
            }
            if (fileChanged) {
                mSystemFileFilter = refreshIntentFilter(mSystemFileFilter, removeActions);
                mSystemFileFilter.addDataScheme("file");
            }
            if (systemChanged || packageChanged || fileChanged) {
                refreshReceiver();
            }
        }
    }

    /**
     * One ReceiverRecord is shared by every action of the filter. With system set, each action not
     * yet in any system filter goes to the package, file or plain filter by prefix, followed by a
     * single refreshReceiver. For example, PACKAGE_ADDED plus SCREEN_ON puts one action in the
     * package filter and one in the plain filter, then re-registers once.
     */
    private void registerReceiver(CMBaseReceiver receiver, IntentFilter filter, boolean system) {
        synchronized (mReceivers) {
            ReceiverRecord entry = new ReceiverRecord(filter, receiver);
            ArrayList<IntentFilter> filters = mReceivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<IntentFilter>(1);
                mReceivers.put(receiver, filters);
            }
            filters.add(filter);
            boolean change = false;
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverRecord> entries = mActions.get(action);
                if (entries == null) {
                    entries = new ArrayList<ReceiverRecord>(1);
                    mActions.put(action, entries);
                }
                entries.add(entry);
                if (system && !mSystemFilter.hasAction(action)
                        && !mSystemPackageFilter.hasAction(action)
                        && !mSystemFileFilter.hasAction(action)) {
                    if (isPackageSchemaAction(action)) {
                        mSystemPackageFilter.addAction(action);
                    } else if (isFileSchemaAction(action)) {
                        mSystemFileFilter.addAction(action);
                    } else {
                        mSystemFilter.addAction(action);
                    }
                    change = true;
                }
            }
            if (system && change) {
                refreshReceiver();
            }
        }
    }

    /**
     * Local path: the system filters are left as they are. The receiver still sees system
     * broadcasts whose action a system-path registration has already subscribed.
     */
    public void registerLocalReceiver(CMBaseReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter, false);
    }

    /**
     * Takes a snapshot of the queue under the lock and delivers outside it, so receivers can send
     * or register from onReceive. Broadcasts they queue are picked up by the next pass of the
     * loop, which ends only when the queue is found empty.
     */
    private void executePendingBroadcasts() {
        while (true) {
            BroadcastRecord[] brs = null;
            synchronized (mReceivers) {
                final int N = mPendingBroadcasts.size();
                if (N <= 0) {
                    return;
                }
                brs = new BroadcastRecord[N];
                mPendingBroadcasts.toArray(brs);
                mPendingBroadcasts.clear();
            }
            for (int i = 0; i < brs.length; i++) {
                BroadcastRecord br = brs[i];
                int nbr = br.receivers.size();
                for (int j = 0; j < nbr; j++) {
                    BroadcastReceiver receiver = br.receivers.get(j).receiver;
                    // Calls onReceive directly with the application context; for a CMBaseReceiver
                    // this goes straight to onReceiveInter.
                    receiver.onReceive(mAppContext, br.intent);
                }
            }
        }
    }

    /**
     * Goes to the system, not to the local registry. Receivers here see it only through
     * mSystemReceiver, when its action is subscribed on the system path.
     */
    public void sendBroadcast(Intent intent) {
        mAppContext.sendBroadcast(intent);
    }
}
