/*
 * Presents a single-choice list of options coded 0, 2, 3, 4 and 5 in a wrap-content popup and
 * reports the chosen code to an optional listener. The constructor stores the starting code, and
 * initViews inflates the layout, highlights the matching row and registers the popup itself as the
 * click handler for all five rows. onClick moves the highlight from the previously selected row to
 * the tapped one, updates selected, notifies the listener and then dismisses. Each show overload
 * calls the superclass first and then dims the screen behind to 0.4 through applyDim.
 */
package com.syrorio.app.customview.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrorio.razT.R;

public class OptionPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Row views looked up in initViews; in onClick optionZero pairs with code 0, optionTwo with 2,
     * and so on for the rest.
     */
    private TextView optionZero;

    private TextView optionTwo;
    private TextView optionThree;
    private TextView optionFour;
    private TextView optionFive;

    /**
     * Code of the highlighted row. Only 0, 2, 3, 4 and 5 match a row, so any other starting value
     * leaves every row unhighlighted until a tap.
     */
    private int selected;

    private Context context;
    /**
     * Optional; when it is null, taps still move the highlight and close the popup.
     */
    private OnOptionSelectedListener listener;

    public OptionPopup(Context context, int selected) {
        super(context);

        this.context = context;
        this.selected = selected;

        initViews();
    }


    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every case follows one pattern: if the tapped row is not already selected, it gets the
        // highlight text color and background, the previous row goes back to 0xFF808080 text on a
        // transparent background, the new code is stored and the listener is told. Example: with
        // selected 3, tapping option_two highlights optionTwo, resets optionThree, sets selected
        // to 2 and calls the listener with (optionTwo, 2).
        switch (v.getId()) {
            case R.id.option_zero: {
                // Tapping the row that is already selected skips the whole block, so the listener
                // is not called again, but the popup still closes below.
                if (selected != 0) {
                    optionZero.setTextColor(0xFFFF7700);
                    optionZero.setBackgroundResource(2131231062);

                    // Only the one previous row is reset. The chain covers every code except the
                    // tapped row's own, and an unknown code resets nothing.
                    if (selected == 2) {
                        optionTwo.setTextColor(0xFF808080);
                        optionTwo.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 3) {
                        optionThree.setTextColor(0xFF808080);
                        optionThree.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 4) {
                        optionFour.setTextColor(0xFF808080);
                        optionFour.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 5) {
                        optionFive.setTextColor(0xFF808080);
                        optionFive.setBackgroundColor(Color.TRANSPARENT);
                    }
                    // Stored before the listener call, so the listener receives the new code.
                    selected = 0;
                    if (listener != null) {
                        listener.onSelected(optionZero, selected);
                    }
                }
                break;
            }
            case R.id.option_two: {
                if (selected != 2) {
                    optionTwo.setTextColor(0xFFFF7700);
                    optionTwo.setBackgroundResource(2131231168);

                    if (selected == 3) {
                        optionThree.setTextColor(0xFF808080);
                        optionThree.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 4) {
                        optionFour.setTextColor(0xFF808080);
                        optionFour.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 0) {
                        optionZero.setTextColor(0xFF808080);
                        optionZero.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 5) {
                        optionFive.setTextColor(0xFF808080);
                        optionFive.setBackgroundColor(Color.TRANSPARENT);
                    }

                    selected = 2;
                    if (listener != null) {
                        listener.onSelected(optionTwo, selected);
                    }
                }
                break;
            }

            case R.id.option_five: {
                if (selected != 5) {
                    optionFive.setTextColor(0xFFFF7700);
                    optionFive.setBackgroundResource(2131231062);

                    if (selected == 2) {
                        optionTwo.setTextColor(0xFF808080);
                        optionTwo.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 3) {
                        optionThree.setTextColor(0xFF808080);
                        optionThree.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 4) {
                        optionFour.setTextColor(0xFF808080);
                        optionFour.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 0) {
                        optionZero.setTextColor(0xFF808080);
                        optionZero.setBackgroundColor(Color.TRANSPARENT);
                    }

                    selected = 5;
                    if (listener != null) {
                        listener.onSelected(optionFive, selected);
                    }
                }
                break;
            }

            case R.id.option_three: {
                if (selected != 3) {
                    optionThree.setTextColor(0xFFFF7700);
                    // In onClick, rows three and four are highlighted with a flat 0xFFF7F7F7
                    // background instead of a drawable resource.
                    optionThree.setBackgroundColor(0xFFF7F7F7);


                    if (selected == 2) {
                        optionTwo.setTextColor(0xFF808080);
                        optionTwo.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 4) {
                        optionFour.setTextColor(0xFF808080);
                        optionFour.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 0) {
                        optionZero.setTextColor(0xFF808080);
                        optionZero.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 5) {
                        optionFive.setTextColor(0xFF808080);
                        optionFive.setBackgroundColor(Color.TRANSPARENT);
                    }

                    selected = 3;
                    if (listener != null) {
                        listener.onSelected(optionThree, selected);
                    }
                }
                break;
            }
            case R.id.option_four: {
                if (selected != 4) {
                    optionFour.setTextColor(0xFFFF7700);
                    optionFour.setBackgroundColor(0xFFF7F7F7);


                    if (selected == 2) {
                        optionTwo.setTextColor(0xFF808080);
                        optionTwo.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 3) {
                        optionThree.setTextColor(0xFF808080);
                        optionThree.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 0) {
                        optionZero.setTextColor(0xFF808080);
                        optionZero.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected == 5) {
                        optionFive.setTextColor(0xFF808080);
                        optionFive.setBackgroundColor(Color.TRANSPARENT);
                    }

                    selected = 4;
                    if (listener != null) {
                        listener.onSelected(optionFour, selected);
                    }
                }
                break;
            }
            // Clicks from any other view change nothing, but they still reach the dismiss below.
            default:
                break;
        }
        // Runs for every click, so a tap on any row closes the popup after the listener returns.
        dismiss();
    }


    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        // The 0.4 strength is fixed for every overload. It comes after super, because the window
        // and its layout params exist only once the popup is shown.
        applyDim(0.4f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);

        applyDim(0.4f);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);

        applyDim(0.4f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        applyDim(0.4f);
    }

    private void initViews() {
        // Wrap-content size lets the popup take the size of the inflated layout.
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A transparent background drawable, together with focusable, lets back presses and
        // outside touches reach and close the popup.
        setBackgroundDrawable(new ColorDrawable(0));

        View contentView = LayoutInflater.from(context).inflate(2131493181, null);
        setContentView(contentView);

        optionTwo = (TextView) contentView.findViewById(R.id.option_two);
        optionFive = (TextView) contentView.findViewById(R.id.option_five);
        optionThree = (TextView) contentView.findViewById(R.id.option_three);
        optionFour = (TextView) contentView.findViewById(R.id.option_four);
        optionZero = (TextView) contentView.findViewById(R.id.option_zero);

        // Must match the starting code, because onClick assumes the row for selected is the one
        // currently highlighted and resets only that row.
        if (selected == 2) {
            optionTwo.setTextColor(0xFFFF7700);
            optionTwo.setBackgroundResource(2131231168);
        } else if (selected == 3) {
            optionThree.setTextColor(0xFFFF7700);
            optionThree.setBackgroundColor(0xFFF7F7F7);
        } else if (selected == 4) {
            optionFour.setTextColor(0xFFFF7700);
            optionFour.setBackgroundColor(0xFFF7F7F7);
        } else if (selected == 0) {
            optionZero.setTextColor(0xFFFF7700);
            optionZero.setBackgroundResource(2131231062);
        } else if (selected == 5) {
            optionFive.setTextColor(0xFFFF7700);
            optionFive.setBackgroundColor(0xFFF7F7F7);
        }

        // The popup is the single click handler for every row and tells the rows apart by view id
        // in onClick.
        optionTwo.setOnClickListener(this);
        optionThree.setOnClickListener(this);
        optionFour.setOnClickListener(this);
        optionZero.setOnClickListener(this);
        optionFive.setOnClickListener(this);
    }

    /**
     * 设置背景灰色
     */
    private void applyDim(float dimAmount) {
        // Dim the background

        //获取PopupWindow的顶层View
        View container;
        // From API 23 the content view sits one layer deeper in the popup's window root, so two
        // parents are walked to reach the view carrying the window's LayoutParams. This is valid
        // only after the popup is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            container = (View) getContentView().getParent().getParent();
        } else {
            container = (View) getContentView().getParent();
        }

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutManager = (WindowManager.LayoutParams) container
                .getLayoutParams();
        //设置背景灰色
        layoutManager.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // The flags assignment above replaces all of the popup window's flags with
        // FLAG_DIM_BEHIND; dimAmount then sets its strength from 0 (none) to 1 (fully dark).
        layoutManager.dimAmount = dimAmount;
        // Applies the edited params to the live popup window so the dim appears.
        windowManager.updateViewLayout(container, layoutManager);
    }

    /**
     * Callback for a changed selection: v is the tapped row and option its code, one of 0, 2, 3, 4
     * or 5. It fires only when the code actually changes.
     */
    public interface OnOptionSelectedListener {
        void onSelected(View v, int option);
    }

}
