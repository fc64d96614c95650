/*
 * Walks the layout files on disk and derives a binding class name from each file name. It inflates
 * through the binding's static inflate when that class exists, and through the R.layout id
 * otherwise. Failures are collected instead of stopping the loop, so one run reports every failing
 * layout with its innermost cause.
 */
package com.dorsavik.jugou.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.dorsavik.jugou.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout of src/main/res under the app theme: through its binding class where it has
 * one (so a missing id or a view of the wrong class fails), else through LayoutInflater.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The relative path needs the module directory as the working directory. Otherwise
        // listFiles returns null and the assertion fails.
        File[] files = new File("src/main/res/layout").listFiles();
        assertTrue(files != null && files.length > 0);
        List<String> failed = new ArrayList<>();
        for (File f : files) {
            String name = f.getName().replace(".xml", "");
            StringBuilder cls = new StringBuilder();
            // Example: fr_zzshang_child.xml becomes FrZzshangChildBinding.
            for (String part : name.split("_")) {
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                Class<?> binding;
                try {
                    binding = Class.forName(getClass().getPackage().getName() + "." + cls + "Binding");
                } catch (ClassNotFoundException none) {
                    binding = null;
                }
                if (binding != null) {
                    // inflate is static, so it is invoked with no receiver. An error thrown inside
                    // it arrives wrapped by reflection, which is why the catch below unwraps it.
                    binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } else {
                    inflater.inflate(R.layout.class.getField(name).getInt(null), null);
                }
            } catch (Throwable e) {
                // Goes down to the innermost cause, so the report shows the underlying inflate
                // error instead of the reflection wrapper.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(name + ": " + cause);
            }
        }
        assertTrue(failed.size() + " of " + files.length + " layouts fail:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
