/*
 * Hosts the memory boost screen. It sets the toolbar as the action bar, reports the screen as
 * opened to the end presenter, and attaches a MemoryFragment driven by a MemoryPresenterImpl2 over
 * the media repository. showMessage swaps in the end view with the freed size. Back first goes to
 * any fragment that handles it, then to the end fragment, which can block both going back and
 * finish.
 */
package security.antivirus.power.boost.master.clean.memory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseEndActivity;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;

public class BoostActivity extends BaseEndActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    public static void launch(Context context) {

        Intent intent = new Intent(context, BoostActivity.class);

        // Starting an activity from a non-Activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Same as launch, under the name most callers use.
     */
    public static void start(Context context) {
        launch(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.memory_activity;
    }

    @Override
    protected void initViews() {

        mToolbar.setTitle(getString(R.string.setting_memory_boost));

        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {

        initDependencies(false);

        // showMessage passes the same end type 16385, so change both together.
        endPresenter.onOpen(16385);

        MemoryFragment memoryFragment = (MemoryFragment)
                getSupportFragmentManager().findFragmentById(R.id.common_content_layout);

        // The fragment may already sit in the container after the activity is recreated; reusing
        // it avoids adding a second copy.
        if (memoryFragment == null) {

            memoryFragment = MemoryFragment.newInstance();

            FragmentUtils.addFragment(
                    getSupportFragmentManager(), memoryFragment, R.id.common_content_layout);

        }

        // The presenter is not stored here, only constructed with the fragment; loadData runs
        // after it so the presenter exists when the repository starts loading.
        new MemoryPresenterImpl2(memoryFragment, mediaRepository);

        mediaRepository.loadData();
    }

    @Override
    public void showMessage(String size) {
        showEndView(endPresenter.loadEndViewModel(getString(R.string.memory_boost_result_title),
                R.mipmap.common_safe_icon, size, 16385));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like back: a fragment that consumes it ends the event, otherwise
            // the default handling applies.
            if (BackHandlerHelper.handleBackPress(this)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (BackHandlerHelper.handleBackPress(this)) {
            return;
        }
        // While the end fragment reports it cannot finish, back is swallowed.
        if (endFragment != null) {
            if (!endFragment.canFinish()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // finish repeats the same check so that direct calls to finish are held back as well, not
        // only back presses.
        if (endFragment != null) {
            if (!endFragment.canFinish()) {
                return;
            }
        }
        super.finish();
    }
}
