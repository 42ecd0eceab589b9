/* The app's own base activity (under BaseActivity): an AppCompat activity, so screens get the
 * AppCompat theme and the support fragment manager that their pagers and fragments use. */
package com.leo.auction.app;

import androidx.appcompat.app.AppCompatActivity;

public abstract class MySupportActivity extends AppCompatActivity {
}
