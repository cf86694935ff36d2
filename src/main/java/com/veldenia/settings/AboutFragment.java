/*
 * Shows an About list with five rows: app version with build number and device id, smma version
 * and expiry, loaded model versions, and entries for the legal text and the EULA. makeItems builds
 * each row as a map, and a SimpleAdapter binds it using the resource entry names of text1 and
 * text2 as keys. Each map also keeps its label's string id under "id", and the click handlers use
 * getLabel to tell rows apart. Tapping the legal or EULA row pushes that fragment onto the back
 * stack. A long press on the app row offers to copy the version info to the clipboard; on the
 * models row it offers a crash test.
 */
package com.veldenia.settings;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.util.DeviceIdHelper;
import com.veldenia.util.ResourceHelper;
import com.veldenia.vvutils.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AboutFragment extends ListFragment
        implements AdapterView.OnItemLongClickListener {
    protected List<Map<String, ?>> _items;
    /**
     * Day-month-year pattern with time and zone, used only for the smma expiration, which is
     * passed in as epoch milliseconds.
     */
    protected SimpleDateFormat _formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss z");
    /**
     * This is created in onCreateView before setupGui, so the info and model methods work only
     * once the view exists.
     */
    protected EnrollParams _params;

    public static void addToBackStack(FragmentActivity activity, Fragment fragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        String fragmentLabel = fragment.getClass().getSimpleName();
        // replace puts the fragment in the activity's whole content area, tagged with its class
        // name, and addToBackStack(null) lets Back return to this list.
        trans.replace(android.R.id.content, fragment, fragmentLabel);
        trans.addToBackStack(null);
        trans.commit();
    }

    protected void copyAboutInfo() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the app name and holds the same text shown in the first row.
        ClipData clip = ClipData.newPlainText(getString(R.string.app_name), getAboutInfo(getActivity()));
        clipboard.setPrimaryClip(clip);
    }

    protected String getAboutInfo(Context context) {
        PackageManager manager = context.getPackageManager();
        String appVersion;
        int appBuild;

        String deviceId;

        try {
            // A NameNotFoundException for the app's own package is rethrown unchecked.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
            appBuild = info.versionCode;

            deviceId = DeviceIdHelper.getDeviceId(getActivity());

            // The format string receives the version name, build number and device id, in that
            // order.
            String appVersionInfo = String.format(getString(R.string.app_version_info), appVersion, appBuild, deviceId);
            return appVersionInfo;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected String[] getModelNames() {
        // A new recognizer is made on every call. Names and versions are paired by index, so the
        // versions array must be at least as long as the names array; for example, types {"a","b"}
        // and versions {"1","2"} give "a: 1" and "b: 2".
        MultiRecognizer recognizer = _params.makeRecognizer();
        String[] modelNames = recognizer.getLoadedModelTypes();
        String[] modelVersions = recognizer.getLoadedModelVersions();
        String[] modelInfo = new String[modelNames.length];

        for (int i = 0; i < modelNames.length; i++)
            modelInfo[i] = modelNames[i] + ": " + modelVersions[i];

        return modelInfo;
    }

    protected String getSmmaInfo() {
        long expires = _params.getSmmaExpiration();

        String modelInfo = String.format(getString(R.string.smma_version_info),
                _params.getSmmaVersion(),
                expires == 0
                        ? getString(R.string.smma_expiration_never)
                        : _formatter.format(expires));

        return modelInfo;
    }

    /**
     * A raw Map lets an Integer id sit beside String texts; the adapter ignores the "id" entry
     * because it is not among the keys, but getLabel reads it.
     */
    protected Map makeItem(String[] keys, int labelId, String text) {
        Map labelItem = new HashMap();

        labelItem.put("id", labelId);
        labelItem.put(keys[0], getString(labelId));
        labelItem.put(keys[1], text);

        return labelItem;
    }

    protected List<Map<String, ?>> makeItems(Context context, String[] keys) {
        List<Map<String, ?>> labelItems = new ArrayList<Map<String, ?>>();
        labelItems.add(makeItem(keys, R.string.app_name, getAboutInfo(context)));
        labelItems.add(makeItem(keys, R.string.pref_smma_title, getSmmaInfo()));
        // All model lines are joined with newlines into a single row.
        labelItems.add(makeItem(keys, R.string.pref_models_title, StringUtils.join(getModelNames(), "\n")));
        // The legal and EULA rows have empty detail text and act as links handled in
        // onListItemClick.
        labelItems.add(makeItem(keys, R.string.pref_legal_title, ""));
        labelItems.add(makeItem(keys, R.string.eula_title, ""));

        return labelItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        _params = new EnrollParams(getActivity());

        setupGui(view);

        return view;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long l) {
        // Rows are matched by label text, not position, so reordering makeItems does not break the
        // handlers; two labels with the same text would both match the first branch.
        if (getLabel(position).equals(getString(R.string.app_name)))
            promptToCopyAboutInfo();
        else if (getLabel(position).equals(getString(R.string.pref_models_title)))
            promptToCrashTest();

        // Returning true consumes the long press, so it does not also count as a click.
        return true;
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        if (getLabel(position).equals(getString(R.string.pref_legal_title)))
            AboutFragment.addToBackStack(getActivity(), new LegalFragment());

        else if (getLabel(position).equals(getString(R.string.eula_title)))
            AboutFragment.addToBackStack(getActivity(), new EulaFragment());
    }

    protected void promptToCopyAboutInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AboutFragment.this.copyAboutInfo();
            }
        };

        builder.setMessage(R.string.pref_about_copy_prompt)
                .setPositiveButton(android.R.string.yes, listener)
                .setNegativeButton(android.R.string.no, null);

        AlertDialog copyAboutInfo = builder.create();
        copyAboutInfo.show();
    }

    protected void promptToCrashTest() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.crash_test_title)
                .setMessage(R.string.crash_test_msg)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The exception leaves the dialog's click callback on the UI thread, which
                        // brings down the app as the crash test dialog warns.
                        throw new RuntimeException("crash test");
                    }
                })
                .show();
    }

    protected void setupGui(View view) {
        int keyText = android.R.id.text1;
        int keyText2 = android.R.id.text2;

        int[] keyIds = new int[]{keyText, keyText2};
        // The returned names line up with keyIds, so SimpleAdapter maps keys[0] to text1 and
        // keys[1] to text2.
        String[] keys = ResourceHelper.getResourceEntryName(getResources(), keyIds);

        _items = makeItems(getActivity(), keys);

        setListAdapter(new SimpleAdapter(
                getActivity(),
                _items,
                R.layout.simple_list_item,
                keys,
                keyIds));

        ListView listView = (ListView) view.findViewById(android.R.id.list);
        // ListFragment sends short clicks to onListItemClick by itself, but long clicks need this
        // listener set explicitly.
        listView.setOnItemLongClickListener(this);
    }

    protected String getLabel(int position) {
        // makeItem boxed the id as an Integer, and it is turned back into the current label string
        // here.
        int id = (Integer) _items.get(position).get("id");

        return getString(id);
    }

}
