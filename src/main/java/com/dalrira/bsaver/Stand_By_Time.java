/*
 * Lists ConstantData.values and, when a row is tapped, returns that row's position to the caller
 * as the flags of the launching intent with RESULT_OK, then closes.
 */
package com.dalrira.bsaver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Stand_By_Time extends Activity
{
    Intent intdata;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btry_standby_time);
        
        intdata = getIntent();
        
        ListView lstdata = (ListView)findViewById(R.id.lstdata);
        lstdata.setAdapter(new ArrayAdapter(this,
              	android.R.layout.simple_list_item_1,
              	android.R.id.text1,ConstantData.values) );
        
        lstdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            	// The position is zero-based, so the first row sends flags 0, and the caller reads
            	// the choice from the intent flags.
            	intdata.setFlags(position);
            	setResult(RESULT_OK, intdata);
                finish();
            }
          });
    }
}
