package kr.co.velvavo.catchmetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout inflates and binds: the data-binding ones through DataBindingUtil and the app's
 * mapper (the Impl class of the layout), the others through their view-binding class's bind().
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesAndBinds() throws Exception {
        AppHost.start();
        List<String> failed = new ArrayList<>();
        int bound = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            StringBuilder className = new StringBuilder("kr.co.velvavo.catchmetv.databinding.");
            // The layout field name is turned into the binding class name, e.g. "item_contents"
            // becomes "ItemContents", then "ItemContentsBinding".
            for (String part : name.split("_")) className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName(className.append("Binding").toString());
            } catch (ClassNotFoundException e) {
                continue; // a layout with no binding class is inflated by its own code
            }
            try {
                // a new host each time: layouts that place fragments by id can't share one
                FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                // The theme is set before the inflater is taken, so layouts that use theme
                // attributes resolve against the app theme.
                activity.setTheme(R.style.AppTheme);
                LayoutInflater inflater = LayoutInflater.from(activity);
                if (ViewDataBinding.class.isAssignableFrom(bindingClass)) {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), null, false);
                    // The binding must be the generated Impl of exactly this binding class, so a
                    // layout mapped to some other binding fails here.
                    assertEquals(bindingClass.getName() + "Impl", binding.getClass().getName());
                } else {
                    View root = inflater.inflate(field.getInt(null), null, false);
                    // bind() is static, hence the null receiver; it throws if a view the binding
                    // expects is absent from the inflated tree.
                    bindingClass.getMethod("bind", View.class).invoke(null, root);
                }
                bound++;
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(name + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
        // Guards against a run where nearly every layout is skipped as having no binding class,
        // which would otherwise pass with nothing checked.
        assertTrue(bound > 100);
    }
}
