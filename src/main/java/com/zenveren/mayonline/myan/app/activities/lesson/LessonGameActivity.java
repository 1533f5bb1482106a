/*
 * Hosts the lesson screen. onCreate sets the toolbar title and adds a FragmentLesson to the
 * container, and the options menu has a contact entry that opens the single-woman health contact
 * screen. That entry is visible only while the logged-in member has no account type set up, which
 * is checked in the local database each time the menu is prepared.
 */
package com.zenveren.mayonline.myan.app.activities.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.fragments.lesson.FragmentLesson;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;

public class LessonGameActivity extends BaseActivity {

  private SharePreferenceHelper sharePreferenceHelper;

  private AccountTypeDbAccess accountTypeDbAccess;

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_lesson_game;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setupToolbar(true);
    setupToolbarText(getResources().getString(R.string.txt_lessons_main));

    // Both helpers must exist before the menu is prepared, because isAccountTypeSet reads from
    // them.
    sharePreferenceHelper = new SharePreferenceHelper(this);

    accountTypeDbAccess = new AccountTypeDbAccess(this);

    getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.activity_lesson_game_fragment_container, new FragmentLesson())
        .commit();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_lesson_game, menu);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    MenuItem menuItem = menu.findItem(R.id.action_contact);
    // Re-evaluated on each menu preparation, so the entry hides the next time the menu is prepared
    // after the account type is saved.
    menuItem.setVisible(!isAccountTypeSet());

    return true;
  }

  private boolean isAccountTypeSet() {
    return accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;

      case R.id.action_contact:
        startActivity(new Intent(this, SingleWomanHealthContactActivity.class));
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
