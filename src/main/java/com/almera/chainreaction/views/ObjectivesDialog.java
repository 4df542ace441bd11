/*
 * A dialog that lists objectives as rows, each with a bullet icon and a text label, followed by an
 * OK button that dismisses it. setObjectives rebuilds the whole content of the vertical root
 * layout, so it can be called again to replace the list. The constructor calls it before
 * setContentView, so the dialog is never shown empty.
 */
package com.almera.chainreaction.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almera.chainreaction.GameGraphics;

public class ObjectivesDialog extends Dialog implements View.OnClickListener {
    
    private Activity activity;
    private LinearLayout rootView;
    
    public ObjectivesDialog(Activity activity, String[] objectives) {
        super(activity);
        this.activity = activity;
        
        setTitle("Objectives");
        
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);

        setObjectives(objectives);
        
        setContentView(rootView);
    }
    
    public void setObjectives(String[] objectives) {
        // Clearing first keeps repeated calls from stacking old rows and extra OK buttons; a null
        // array leaves only the OK button.
        rootView.removeAllViews();
        if (objectives != null) {
            for (int i = 0; i < objectives.length; i++) {
                LinearLayout objectiveLayout = new LinearLayout(activity);
                objectiveLayout.setOrientation(LinearLayout.HORIZONTAL);
                
                ImageView imageView = new ImageView(activity);
                imageView.setImageDrawable(GameGraphics.bullet_point);
                imageView.setPadding(3, 3, 3, 0); //TODO: Magic numbers
                objectiveLayout.addView(imageView);
                
                TextView textView = new TextView(activity);
                textView.setText(objectives[i]);
                // The unit-less setTextSize uses scaled pixels (sp), multiplied again by the width
                // scale: 10 on a 320-wide screen, 15 on a 480-wide one.
                textView.setTextSize(10 * UIConstants.WIDTH_SCALE); //TODO: Magic number
                textView.setPadding(3, 3, 3, 3); //TODO: Magic numbers
                objectiveLayout.addView(textView);
                
                rootView.addView(objectiveLayout);
            }
        }
        
        // A new OK button is built on every call, so it always comes after the last objective.
        Button ok = new Button(activity);
        ok.setTextSize(12 * UIConstants.WIDTH_SCALE); //TODO: Magic number
        ok.setText("OK"); //TODO: Externalize
        ok.setOnClickListener(this);
        rootView.addView(ok);
        
    }

    @Override
    public void onClick(View v) {
        // The same handler serves any view, and only the OK button registers it.
        ObjectivesDialog.this.dismiss();
    }

}
