package com.cyrivio.femalebodyguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The start: opens the app in Robolectric from its launcher activity and prints the first screen.
 * Run it alone with mvn test -Dtest=Start; the test suite's normal run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Opens the launcher activity as the launcher would. */
    static MidTab_Activity launch(Intent extras) throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // This resolves the manifest's launcher activity; a manifest without one leaves intent
        // null here.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Extras such as "isfav" are merged onto the launch intent.
        return (MidTab_Activity) start(intent.putExtras(extras));
    }

    /** Creates, starts and resumes the activity that an intent names. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so the intent must name one
        // explicitly.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    /** The host's part that Robolectric's TabHost leaves out: starts the current tab's content. */
    static Activity currentTab(MidTab_Activity host) throws ClassNotFoundException {
        // The tab content is built as a separate activity from the spec's intent. It is not
        // attached to the host's window.
        return start(shadowOf(shadowTabHost(host).getCurrentTabSpec()).getContentAsIntent());
    }

    static ShadowTabHost shadowTabHost(MidTab_Activity host) {
        return shadowOf((TabHost) host.findViewById(android.R.id.tabhost));
    }

    /** The text of each row that a list shows. */
    static String[] rows(ListView list) {
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            // Passing a null convertView makes the adapter build a new row each time. The row
            // layout must hold R.id.title.
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.title);
            rows[i] = row.getText().toString();
        }
        return rows;
    }

    @Test
    public void start() throws Exception {
        MidTab_Activity host = launch(new Intent());
        TabHost tabs = host.findViewById(android.R.id.tabhost);
        for (String tag : new String[]{"First tab", "Second Tab"}) {
            String label = shadowOf(shadowTabHost(host).getSpecByTag(tag)).getIndicatorLabel();
            // The current tab prints in brackets, for example "[ALL]".
            System.out.println((tag.equals(tabs.getCurrentTabTag()) ? "[" + label + "]" : label));
        }
        for (String row : rows(currentTab(host).findViewById(R.id.Lv1))) {
            System.out.println("  " + row);
        }
    }
}
