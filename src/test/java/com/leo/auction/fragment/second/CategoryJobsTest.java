/*
 * Tests the category tab, where a left list of top categories and a right list of their child
 * grids follow each other, and the brand category dialog built from the same tree. categoryTab
 * builds MainActivity and switches to bar position 1. tops counts server category rows with
 * parentId 0, which gives the expected row counts for both lists. The dialog test fetches the tree
 * through the app's own API call before showing the dialog.
 */
package com.leo.auction.fragment.second;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.row;
import static com.leo.auction.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.home.SecondLeveActivity;
import com.leo.auction.bean.main.SortLeftModel;
import com.leo.auction.dialog.BrandCategoryDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {

    @Test
    public void categoryTabLinksItsTwoListsAndOpensACategory() {
        MainActivity main = categoryTab();
        RecyclerView left = main.findViewById(R.id.se_left_rv);
        RecyclerView right = main.findViewById(R.id.se_right_rv);
        // Each list has one row per top category.
        await(() -> left.getAdapter().getItemCount() == tops() && right.getAdapter().getItemCount() == tops());
        assertEquals("玉器", ((TextView) row(left, 0).findViewById(R.id.item_se_left_tv)).getText().toString());

        row(left, 1).performClick();
        // Two seconds of looper time let the right list's smooth scroll finish before the first
        // visible row is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(selected(left, 1));

        long t = SystemClock.uptimeMillis();
        // A touch-down reaches the right list before it scrolls. Scrolling it back to the top must
        // then move the left selection to row 0.
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        right.scrollBy(0, -100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selected(left, 0));

        GridView grid = row(right, 0).findViewById(R.id.gridView);
        assertEquals("和田玉", ((TextView) grid.getChildAt(0).findViewById(R.id.item_se_item_content_tv)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.item_right_ll).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondLeveActivity.class.getName(), open.getComponent().getClassName());
        // A child cell starts SecondLeveActivity with the child's id in PARA.
        assertEquals("11", open.getStringExtra(SecondLeveActivity.PARA));
    }

    @Test
    public void otherCategoryIsDroppedAndTheLastIsPaddedWithBlankCellsThatOpenNothing() {
        JSONObject other = new JSONObject();
        other.put("id", 99);
        other.put("name", "其他");
        other.put("parentId", 0);
        // A top category named 其他 is inserted at the front of the table. The tab must drop it, so
        // both lists show tops - 1 rows and the first name is unchanged.
        server().table("categories").add(0, other);
        try {
            int tops = tops();
            MainActivity main = categoryTab();
            RecyclerView left = main.findViewById(R.id.se_left_rv);
            RecyclerView right = main.findViewById(R.id.se_right_rv);
            await(() -> left.getAdapter().getItemCount() == tops - 1);
            assertEquals("玉器", ((TextView) row(left, 0).findViewById(R.id.item_se_left_tv)).getText().toString());
            // tops counts the inserted row, so tops - 2 is the last row of the right list.
            right.scrollToPosition(tops - 2);
            shadowOf(Looper.getMainLooper()).idle();
            GridView last = row(right, tops - 2).findViewById(R.id.gridView);
            // The last grid is padded to 20 cells. Cell 19 is blank, and clicking it must start
            // nothing.
            assertEquals(20, last.getCount());
            last.getChildAt(19).findViewById(R.id.item_right_ll).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            server().table("categories").remove(other);
        }
    }

    @Test
    public void brandCategoryDialogNeedsAPickAndReportsTheChildPicked() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<SortLeftModel.DataBean> tree = new ArrayList<>();
        // The callback fills the tree from the server's response. The wait below blocks until it
        // arrives.
        ApiHttp.getCategoryData(new JsonCallback<SortLeftModel>() {
            @Override
            public void onSuccess(Response<SortLeftModel> response) {
                tree.addAll(response.body().getData());
            }
        });
        await(() -> !tree.isEmpty());
        List<String> picked = new ArrayList<>();

        BrandCategoryDialog empty = new BrandCategoryDialog(main, tree, child -> picked.add(child.getName()));
        new XPopup.Builder(main).asCustom(empty).show();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming with nothing picked shows a toast and never calls back.
        empty.findViewById(R.id.dialog_ok).performClick();
        assertEquals("请选择类目", AppTestSupport.toastText());
        assertTrue(picked.isEmpty());

        BrandCategoryDialog dialog = new BrandCategoryDialog(main, tree, child -> picked.add(child.getName()));
        new XPopup.Builder(main).asCustom(dialog).show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groups = dialog.findViewById(R.id.recyclerView);
        GridView second = row(groups, 1).findViewById(R.id.gridView);
        // Picks the second cell of the second group, and the callback must report that child's
        // name alone.
        second.performItemClick(second.getChildAt(1), 1, 1);
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals(Collections.singletonList("书法"), picked);
        // A confirmed pick also dismisses the dialog.
        assertFalse(dialog.isShow());
    }

    private static MainActivity categoryTab() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static int tops() {
        int n = 0;
        for (int i = 0; i < server().table("categories").size(); i++) {
            // Only rows with parentId 0 are top categories.
            if (server().table("categories").getJSONObject(i).getIntValue("parentId") == 0) {
                n++;
            }
        }
        return n;
    }

    private static boolean selected(RecyclerView left, int position) {
        // A left row counts as selected when its indicator view is visible.
        return row(left, position).findViewById(R.id.item_se_left_view).getVisibility() == View.VISIBLE;
    }
}
