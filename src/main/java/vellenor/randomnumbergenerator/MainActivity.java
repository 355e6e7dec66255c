/*
 * Runs a single screen that picks a random whole number between two bounds typed through an
 * on-screen digit keypad, under a banner ad. All wiring happens in onCreate: it inflates the
 * layout, loads the ad, then attaches listeners. Tapping or focusing a bound field sets one of two
 * shared boolean flags, and each digit button reads those flags to append its digit to the chosen
 * field. Clear empties both fields and the result. Generate parses both fields and writes a number
 * from the closed range between them into the result view.
 */
package vellenor.randomnumbergenerator;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Apart from the ad-related fields, the only state the listeners share is the two selection flags;
 * every view they touch is a local captured by them.
 */
public class MainActivity extends AppCompatActivity {
    private GoogleApiClient client;
    private AdView mAdView;
    Dialog popUp;
    /**
     * These flags pick the field the keypad writes into. Field taps keep at most one of them
     * true. Both stay false until a field is tapped, and Clear does not reset them.
     */
    boolean minInputSelected = false;
    boolean maxInputSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find no
        // views and return null.
        setContentView(R.layout.activity_main);

        //ADD MOBILE ID
        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");

        // Throws ClassCastException if adView1 in activity_main is not an AdView.
        AdView adView = findViewById(R.id.adView1);
        // The request is built anew on each onCreate, so a recreated activity, for example after
        // rotation, asks for a fresh ad.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        // loadAd returns at once and the ad arrives later; no listener is registered here for
        // success or failure.
        adView.loadAd(adRequest);


        //Init pop up window
        popUp = new Dialog(this);


        // The views are kept in final locals so the anonymous listeners below can capture them;
        // each lookup's view type is inferred from the variable it is assigned to.
        final EditText minInput = findViewById(R.id.minNum);
        final EditText maxInput = findViewById(R.id.maxNum);
        Button generate = findViewById(R.id.button);
        final TextView number = findViewById(R.id.genNum);
        final Button num1 = findViewById(R.id.numPad1);
        final Button num2 = findViewById(R.id.numPad2);
        final Button num3 = findViewById(R.id.numPad3);
        final Button num4 = findViewById(R.id.numPad4);
        final Button num5 = findViewById(R.id.numPad5);
        final Button num6 = findViewById(R.id.numPad6);
        final Button num7 = findViewById(R.id.numPad7);
        final Button num8 = findViewById(R.id.numPad8);
        final Button num9 = findViewById(R.id.numPad9);
        final Button num0 = findViewById(R.id.numPad0);
        final Button numClear = findViewById(R.id.numPadClear);

        // Each field is focused, and a task posted to run on the UI thread 200 ms later hides the
        // soft keyboard from that field's window, leaving the keypad buttons as the visible way to
        // enter digits.
        minInput.requestFocus();
        minInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 puts no condition on the hide, so the keyboard is dismissed however it
                // was shown.
                keyboard.hideSoftInputFromWindow(minInput.getWindowToken(), 0);
            }
        }, 200);

        // Focusing maxInput second leaves it holding focus. The focus listener is only attached
        // further down, so neither this call nor the one above changes the selection flags.
        maxInput.requestFocus();
        maxInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(maxInput.getWindowToken(), 0);
            }
        }, 200);

        // A click on a field makes it the keypad target. The other flag is cleared so digits never
        // go to both fields. A tap that moves focus to a field fires no click, so gaining focus
        // selects the field too.
        View.OnFocusChangeListener selectOnFocus = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus is ignored, so the last selected field stays the keypad target
                // after focus leaves it.
                if (hasFocus) {
                    // Comparing the view by identity sets exactly one flag true, for whichever of
                    // the two fields gained focus.
                    minInputSelected = view == minInput;
                    maxInputSelected = view == maxInput;
                }
            }
        };
        minInput.setOnFocusChangeListener(selectOnFocus);
        maxInput.setOnFocusChangeListener(selectOnFocus);
        minInput.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            minInputSelected = true;
                                            maxInputSelected = false;
                                        }
                                    }
        );

        maxInput.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            minInputSelected = false;
                                            maxInputSelected = true;
                                        }
                                    }
        );

        // Each digit button appends its digit to the selected field's text. Nothing limits the
        // length: typing 1234567890 and then 1 gives 12345678901, which exceeds the int range, so
        // Generate fails to parse it and does nothing.
        num1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (minInputSelected) {
                                            minInput.setText(minInput.getText().toString() + "1");
                                        } else if (maxInputSelected) {
                                            maxInput.setText(maxInput.getText().toString() + "1");
                                        } else {
                                            // With no field selected, both fields get this message
                                            // instead. It is not a number, so Generate ignores the
                                            // fields until they are cleared, and a digit typed
                                            // after selecting a field lands after the message,
                                            // giving for example NO INPUT DETECTED!1.
                                            minInput.setText("NO INPUT DETECTED!");
                                            maxInput.setText("NO INPUT DETECTED!");
                                        }
                                    }
                                }
        );
        num2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (minInputSelected) {
                                            minInput.setText(minInput.getText().toString() + "2");
                                        } else if (maxInputSelected) {
                                            maxInput.setText(maxInput.getText().toString() + "2");
                                        } else {
                                            minInput.setText("NO INPUT DETECTED!");
                                            maxInput.setText("NO INPUT DETECTED!");
                                        }
                                    }
                                }
        );
        num3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (minInputSelected) {
                                            minInput.setText(minInput.getText().toString() + "3");
                                        } else if (maxInputSelected) {
                                            maxInput.setText(maxInput.getText().toString() + "3");
                                        } else {
                                            minInput.setText("NO INPUT DETECTED!");
                                            maxInput.setText("NO INPUT DETECTED!");
                                        }
                                    }
                                }
        );
        num4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (minInputSelected) {
                                            minInput.setText(minInput.getText().toString() + "4");
                                        } else if (maxInputSelected) {
                                            maxInput.setText(maxInput.getText().toString() + "4");
                                        } else {
                                            minInput.setText("NO INPUT DETECTED!");
                                            maxInput.setText("NO INPUT DETECTED!");
                                        }
                                    }
                                }
        );
        num5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (minInputSelected) {
                                            minInput.setText(minInput.getText().toString() + "5");
                                        } else if (maxInputSelected) {
                                            maxInput.setText(maxInput.getText().toString() + "5");
                                        } else {
                                            minInput.setText("NO INPUT DETECTED!");
                                            maxInput.setText("NO INPUT DETECTED!");
                                        }
                                    }
                                }
        );
        num6.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (minInputSelected) {
                                            minInput.setText(minInput.getText().toString() + "6");
                                        } else if (maxInputSelected) {
                                            maxInput.setText(maxInput.getText().toString() + "6");
                                        } else {
                                            minInput.setText("NO INPUT DETECTED!");
                                            maxInput.setText("NO INPUT DETECTED!");
                                        }
                                    }
                                }
        );
        // Like every digit button, this one checks min first, so if both flags were ever true,
        // digits would go to min only.
        num7.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (minInputSelected) {
                                            minInput.setText(minInput.getText().toString() + "7");
                                        } else if (maxInputSelected) {
                                            maxInput.setText(maxInput.getText().toString() + "7");
                                        } else {
                                            minInput.setText("NO INPUT DETECTED!");
                                            maxInput.setText("NO INPUT DETECTED!");
                                        }
                                    }
                                }
        );
        num8.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (minInputSelected) {
                                            minInput.setText(minInput.getText().toString() + "8");
                                        } else if (maxInputSelected) {
                                            maxInput.setText(maxInput.getText().toString() + "8");
                                        } else {
                                            minInput.setText("NO INPUT DETECTED!");
                                            maxInput.setText("NO INPUT DETECTED!");
                                        }
                                    }
                                }
        );
        num9.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (minInputSelected) {
                                            minInput.setText(minInput.getText().toString() + "9");
                                        } else if (maxInputSelected) {
                                            maxInput.setText(maxInput.getText().toString() + "9");
                                        } else {
                                            minInput.setText("NO INPUT DETECTED!");
                                            maxInput.setText("NO INPUT DETECTED!");
                                        }
                                    }
                                }
        );
        // Zero is appended like any other digit, and leading zeros do no harm, since parseInt
        // reads 007 as 7.
        num0.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (minInputSelected) {
                                            minInput.setText(minInput.getText().toString() + "0");
                                        } else if (maxInputSelected) {
                                            maxInput.setText(maxInput.getText().toString() + "0");
                                        } else {
                                            minInput.setText("NO INPUT DETECTED!");
                                            maxInput.setText("NO INPUT DETECTED!");
                                        }
                                    }
                                }
        );
        numClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear empties both fields and the result but leaves the selection flags alone,
                // so the next digit goes to the same field as before.
                minInput.setText("");
                maxInput.setText("");
                number.setText("");
            }
        });

        // Generate reads the fields fresh on each tap and does not look at the selection flags.
        generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both texts are read at tap time, so they include every keypad edit made so far.
                String min = minInput.getText().toString();
                String max = maxInput.getText().toString();

                int minInt;
                int maxInt;
                // Empty or non-numeric fields leave the result unchanged
                try {
                    // parseInt accepts a leading minus sign, so bounds -5 and 5 work and give
                    // eleven possible values. If either parse fails, the handler returns without
                    // touching the result view, which keeps the last number, or stays empty after
                    // Clear.
                    minInt = Integer.parseInt(min);
                    maxInt = Integer.parseInt(max);
                } catch (NumberFormatException e) {
                    return;
                }

                // Math.random() is in [0, 1). Scaling it by the count of values and truncating
                // gives an offset from 0 to high - low, so both bounds can come up in either order.
                // Example: bounds 3 and 7 give 5 values, an offset of 0..4 and a result of 3..7.
                // The count is a long, as a span wider than the int range would overflow.
                long low = Math.min(minInt, maxInt);
                // Entering the bounds reversed, say min 9 and max 2, gives low 2 and high 9, so
                // the order of the fields does not matter.
                long high = Math.max(minInt, maxInt);
                // For the widest bounds, -2147483648 and 2147483647, the count is 4294967296,
                // which fits in a long. The sum lies between low and high, both int values, so the
                // final cast keeps it unchanged.
                int randomNumber = (int) (low + (long) (Math.random() * (high - low + 1)));

                // The decimal form includes a leading minus for negative results, such as -3.
                String numberGenerated = Integer.toString(randomNumber);

                number.setText(numberGenerated);
            }
        });
    }
}
