/*
 * Lets the user define named custom units, each given as an amount of a reference unit chosen from
 * a spinner, and saves them through CustomUnitData. Each row added to the list layout gets entries
 * at the same index in four parallel lists: its name field, its value field, and the unit and text
 * last typed. Changing the spinner converts each row's remembered value into the new unit for
 * display, while typing records the text with the current unit. Saving drops repeated names and
 * empty or zero rows, stores the rest and returns RESULT_CODE. Opening and closing play a circular
 * reveal from the top-right corner.
 */
package com.dalnoza.propertybuzz.material.ui.unitconverter;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.CustomUnitData;
import com.dalnoza.propertybuzz.material.provider.model.CustomUnit;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import io.codetail.animation.SupportAnimator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AddUnitActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener {

	public static final int REQUEST_CODE = 1;
	/**
	 * Returned only after saving. Closing by back or cancel sets no result, so the caller gets
	 * Android's default canceled result.
	 */
	public static final int RESULT_CODE = 2;

	/**
	 * Intent extra holding the unit names shown in the spinner. onCreate reads it before any row
	 * is built, because each new row looks up the spinner's selected name in this array.
	 */
	public static final String KEY_UNIT_LIST = "unit_list";

	private static final String TAG = "AddUnitActivity";
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.ref_unit_spinner)
	Spinner refUnitSpinner;
	@BindView(R.id.ll_add_unit_items)
	LinearLayout linearLayout;

	private MyUnitConverter myUnitConverter = new MyUnitConverter();
	/**
	 * Row widgets in display order. An index here refers to the same row in refUnitList and
	 * refUnitValueList, so every add and remove must touch all four lists together.
	 */
	private List<EditText> valueList, nameList;
	private String[] units;
	private UnitSpinnerAdapter mySpinnerAdapter;
	/**
	 * The unit and text last typed in each row. onRefUnitSelected converts from these rather than
	 * from the shown text, so repeated spinner changes don't compound rounding.
	 */
	private List<String> refUnitList, refUnitValueList;
	/**
	 * Set while onRefUnitSelected rewrites the values, which are then not typed ones to record.
	 */
	private boolean converting;

	/**
	 * Shows up to four decimals and drops trailing zeros; for example, 2.50000 shows as 2.5 and
	 * 12.345678 as 12.3457.
	 */
	private DecimalFormat df = new DecimalFormat("#.####");

	/**
	 * Animation-related fields
	 */
	@BindView(R.id.add_unit_layout)
	View mContentView;
	private Animator anim;
	private SupportAnimator animator;
	private static final int ANIM_DURATION = 300;
	/**
	 * Filled by startRevealTransition and reused by finishWithAnimation, so the closing circle
	 * matches the opening one.
	 */
	private final Rect bounds = new Rect();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_unit);
		// Binding must come before the observer lookup below, which reaches the view tree through
		// the bound mContentView.
		ButterKnife.bind(this);

		// Wait for the layout pass before starting the reveal animation
		final ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnGlobalLayoutListener(this);

		units = getIntent().getStringArrayExtra(KEY_UNIT_LIST);

		nameList = new ArrayList<>();
		valueList = new ArrayList<>();
		refUnitList = new ArrayList<>();
		refUnitValueList = new ArrayList<>();
		setToolBar();
		setRefUnitSpinner();
		initUi();
	}

	private void setToolBar() {
		toolbar.inflateMenu(R.menu.menu_add_unit);
		// Only the first menu item gets this listener, and the id check limits saving to that
		// item.
		toolbar.getMenu().getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getItemId() == R.id.save_addunit) {
					// The units are saved before the result is set and the closing animation
					// starts. finish itself runs only when that animation ends.
					saveCustomUnits();
					Intent data = new Intent();
					setResult(RESULT_CODE, data);
					finishWithAnimation();
				}
				return true;
			}
		});
	}

	/**
	 * Populate Ref unit spinner
	 */
	private void setRefUnitSpinner() {
		mySpinnerAdapter = new UnitSpinnerAdapter(this, android
				.R.layout.simple_spinner_item, units);
		refUnitSpinner.setAdapter(mySpinnerAdapter);
	}

	/**
	 * Populates user created units saved in db.
	 */
	private void initUi() {
		CustomUnitData data = new CustomUnitData(getApplicationContext());
		final List<CustomUnit> customUnitList = data.retrieveCustomUnitsData();
		// When no units are stored, one empty row is shown instead.
		if (customUnitList != null && customUnitList.size() > 0) {
			for (int i = 0; i < customUnitList.size(); i++) {
				// Adding the row first creates the list entries at index i that the lines below
				// fill in.
				addUnitItemLayout();
				CustomUnit customUnit = customUnitList.get(i);
				refUnitSpinner.setSelection(getRefUnitPosition(customUnit.getRefUnit()));
				nameList.get(i).setText(customUnit.getName());
				valueList.get(i).setText(customUnit.getMultiplyingFactor());
				// Setting the value text fires the row's watcher, which records the spinner's
				// unit. These two sets run after it and replace that record with the stored unit
				// and factor.
				refUnitList.set(i, customUnit.getRefUnit());
				refUnitValueList.set(i, customUnit.getMultiplyingFactor());
			}
		} else {
			addUnitItemLayout();
		}
	}

	@OnItemSelected(R.id.ref_unit_spinner)
	void onRefUnitSelected(int position) {
		// Raised so the row watchers ignore the converted text written below. Otherwise each
		// conversion would replace the remembered typed value with its rounded result.
		converting = true;
		for (int i = 0; i < valueList.size(); i++) {
			// Rows with no remembered value, or one that is not a number, are skipped and keep
			// their text.
			if (refUnitValueList.get(i).length() != 0) {
				try {
					// Converts from the unit the value was typed in, not from the previous spinner
					// choice, so each row may start from a different unit.
					double baseString = myUnitConverter.convert(refUnitList.get(i),
							units[position], Double.parseDouble(refUnitValueList.get(i)));
					valueList.get(i).setText(df.format(baseString));
				} catch (NumberFormatException e) {
					Log.d(TAG, "Not a number: " + refUnitValueList.get(i));
				}
			}
		}
		converting = false;
	}

	/**
	 * A linear search over units. An unknown name falls back to position 0, the first unit.
	 */
	private int getRefUnitPosition(String refUnit) {
		for (int i = 0; i < units.length; i++) {
			if (refUnit.equals(units[i])) {
				return i;
			}
		}
		return 0;
	}

	@OnClick(R.id.btn_addunit)
	void addUnitItem() {
		addUnitItemLayout();
	}

	/**
	 * Add a new layout to add new Units.
	 */
	private void addUnitItemLayout() {
		LayoutInflater lf = (LayoutInflater) getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with the list as parent but not attached, so its layout params suit the list;
		// addView attaches it.
		final View listItemLayout = lf.inflate(R.layout.list_item_add_unit, (ViewGroup)
				findViewById(R.id.ll_add_unit_items), false);

		linearLayout.addView(listItemLayout);

		final EditText unitValue = listItemLayout.findViewById(R.id.unit_value);

		final EditText unitName = listItemLayout.findViewById(R.id.unit_name);

		final ImageView deleteUnit = listItemLayout.findViewById(R.id.unit_delete);

		nameList.add(unitName);
		valueList.add(unitValue);

		// A new row starts with the spinner's current unit and no remembered value, so
		// onRefUnitSelected skips it until something is typed.
		refUnitList.add(units[refUnitSpinner.getSelectedItemPosition()]);
		refUnitValueList.add("");

		deleteUnit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rows deleted earlier shift the indexes, so look up the current one
				int index = nameList.indexOf(unitName);
				// A row already dropped from the lists, for example by the duplicate-name pass in
				// saveCustomUnits, is only removed from the screen.
				if (index >= 0) {
					nameList.remove(index);
					valueList.remove(index);
					refUnitList.remove(index);
					refUnitValueList.remove(index);
				}
				linearLayout.removeView(listItemLayout);
			}
		});

		// Records the current spinner unit with the typed text. A text watcher sees every edit,
		// soft keyboards included, which send no key events.
		unitValue.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The index is looked up each time because deletions shift indexes. The converting
				// flag keeps spinner-driven rewrites from being recorded as typed input.
				int index = nameList.indexOf(unitName);
				if (index < 0 || converting) {
					return;
				}
				refUnitList.set(index, units[refUnitSpinner.getSelectedItemPosition()]);
				refUnitValueList.set(index, unitValue.getText().toString());
				Log.d(TAG, index + ":" + refUnitList.get(index) + ":" + unitValue
						.getText().toString());
			}
		});
	}

	private void saveCustomUnits() {
		List<String> tmp = new ArrayList<>();

		// Drop rows whose name repeats, keeping the last one entered
		for (int i = nameList.size() - 1; i >= 0; i--) {
			// Walking backwards means the last row with a given name is met first and kept, and
			// removals don't shift rows not yet visited. For example, names A, B, A keep rows 2
			// and 1 and drop row 0.
			String temString = nameList.get(i).getText().toString();
			if (!tmp.contains(temString)) {
				tmp.add(temString);
			} else {
				nameList.remove(i);
				valueList.remove(i);
				refUnitList.remove(i);
				refUnitValueList.remove(i);
			}
		}

		List<CustomUnit> customUnitList = new ArrayList<>();

		for (int i = 0; i < nameList.size(); i++) {
			// A row is saved only if it has a name, some value text, and a remembered value other
			// than the exact string "0". Text such as "0.0" still passes.
			if (nameList.get(i).getText().toString().length() != 0 && valueList.get(i)
					.getText().length() != 0 && !refUnitValueList.get(i).equals("0")) {
				// Stores the value last typed, with the unit it was typed in, not the EditText's
				// current text, which may be a rounded conversion.
				customUnitList.add(new CustomUnit(refUnitList.get(i), nameList.get(i)
						.getText().toString(), refUnitValueList.get(i)));
			}
		}

		CustomUnitData customUnitData = new CustomUnitData(getApplicationContext());
		customUnitData.storeCustomUnitsData(customUnitList);
	}

	@OnClick(R.id.cancel_addUnit)
	void cancelFilter() {
		finishWithAnimation();
	}

	/**
	 * Animation related code
	 */
	@Override
	public void onGlobalLayout() {
		// Removing the listener makes the reveal run once, on the first layout. API levels before
		// 16 only have the older method name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		startRevealTransition();
	}

	protected ViewTreeObserver getViewTreeObserver() {
		return getRootView().getViewTreeObserver();
	}

	protected View getRootView() {
		return mContentView;
	}

	private void startRevealTransition() {
		// The hit rect gives the view's bounds in its parent's coordinates. The circle is centred
		// on the top-right corner and grows from 0 to the larger side, for example 1920 for a 1080
		// by 1920 view.
		getRootView().getHitRect(bounds);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			anim = ViewAnimationUtils
					.createCircularReveal(getRootView(), bounds.right, bounds.top,
							0, Math.max(bounds.height(), bounds.width()));
			anim.setDuration(ANIM_DURATION);
			anim.start();
		} else {
			// Below Lollipop, the io.codetail backport draws the same reveal with an easing
			// interpolator.
			animator = io.codetail.animation.ViewAnimationUtils
					.createCircularReveal(getRootView(), bounds.right, bounds.top,
							0, Math.max(bounds.height(), bounds.width()));
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.setDuration(ANIM_DURATION);
			animator.start();
		}
	}

	@Override
	public void onBackPressed() {
		finishWithAnimation();
	}

	private void finishWithAnimation() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Runs the reveal from full radius down to 0, then hides the content and finishes the
			// activity when the shrink ends.
			anim = ViewAnimationUtils
					.createCircularReveal(getRootView(), bounds.right, bounds.top,
							Math.max(bounds.height(), bounds.width()), 0);
			anim.setDuration(ANIM_DURATION);
			anim.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					mContentView.setVisibility(View.GONE);
					finish();

				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
			anim.start();

		} else {
			// Reverses the animator made by startRevealTransition, so that method must have run
			// first.
			animator = animator.reverse();
			animator.addListener(new SupportAnimator.AnimatorListener() {
				@Override
				public void onAnimationStart() {

				}

				@Override
				public void onAnimationEnd() {
					mContentView.setVisibility(View.GONE);
					finish();

				}

				@Override
				public void onAnimationCancel() {

				}

				@Override
				public void onAnimationRepeat() {

				}
			});
			animator.start();

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports the screen by the class's simple name each time the activity becomes visible.
		EventTracker.trackScreen(AddUnitActivity.class.getSimpleName(), null);
	}
}
