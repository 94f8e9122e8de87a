/*
 * An Android screen for entering a matrix cell by cell before it is solved. The static array
 * matrixfunc.a holds the values, indexed from 1, and a table of TextViews mirrors it with one view
 * per entry. Tapping a cell or an arrow first commits the panel text to the selected cell,
 * evaluating it through getanswer when it holds a "/" or an "E". It then selects another cell and
 * loads that cell's text back into the panel for editing, so typed text reaches the matrix only
 * through such a commit. start() rebuilds the array and the table whenever the size changes or the
 * matrix is randomized or zeroed, and interstitial ads shown after Solve are rationed by a flag
 * that a background scheduler re-enables.
 */
package com.quaranix.gaussjordoncalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click listener for the keypad, the arrows, OK, random, zero and every matrix cell.
 * onClick tells the keypad apart by view id and the rest by integer tag.
 */
public class matrixdeclare extends AppCompatActivity implements
		Button.OnClickListener{
	
    /**
     * cell shows the selected position as "R r" over "C c", and panel holds the text being typed.
     * columns and rows hold the matrix size as text, and start() reads that text back to size the
     * new array.
     */
    private TextView cell,columns,rows,panel;
    private Button left,right,up,down,clearButton,digit0Button,digit1Button,digit2Button,digit3Button,digit4Button,digit5Button;
    private Button digit6Button,digit7Button,digit8Button,digit9Button,OK,del,sign,divide,bdot,random,zeroMatrixButton;
    private Button sizeUpButton,sizeDownButton,zoomin2,zoomout2;
    private TableLayout table;
    private HorizontalScrollView horiz;
    private ScrollView scroller;

    /**
     * Kept so the anonymous listeners below can build dialogs on this activity.
     */
    Context context=this;
    /**
     * Indexed from 1 as k = cellcol + (cellrow-1)*columns. For a 3x3 matrix, row 2 column 3 is k =
     * 3 + 1*3 = 6. start() replaces this one-slot placeholder.
     */
    private TextView[] buttons=new TextView[1];
    TableRow trow[]=new TableRow[1];
    /**
     * 1-based position of the selected cell. cellrow 0 means no cell is selected, and every commit
     * checks this before touching buttons.
     */
    private int cellrow=0,cellcol=0;
    /**
     * True only for the duration of the start() call made by the random button.
     */
    private boolean randm=false;
    /**
     * Text size for all cells. It starts at 29 and moves in steps of 3; zoom-in works only below
     * 35, and zoom-out only above 7.
     */
    private double fontSize=29;
    int buttonssize=0;
    
    private InterstitialAd interstitial;
    /**
     * Counts load attempts since the ad was last closed and is reset to 1 in onAdClosed.
     */
    int trycount=1;
    /**
     * Written by the scheduler thread and read on the UI thread, hence volatile.
     */
    volatile boolean interstitialAllowed=true;
    private ScheduledExecutorService executor;

    @Override
    protected void onDestroy() {
        // Stops the periodic task so the scheduler thread does not keep running after the screen
        // is gone.
        executor.shutdownNow();
        super.onDestroy();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	getIntent().getBooleanExtra("key", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matdecv2);
        // interstitial ad
        interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest2 = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("ca-app-pub-0000000000000000/0000000000").build();
		// Loading is asynchronous; displayInterstitial checks isLoaded, so nothing is shown until
		// this request completes.
		interstitial.loadAd(adRequest2);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// An interstitial can be shown only once, so closing it resets the retry count and
				// starts loading the next one.
				trycount=1;
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("ca-app-pub-0000000000000000/0000000000").build();
				interstitial.loadAd(adRequest);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Retries while trycount is 1 to 4, so at most four retries follow the first
				// failure. The fifth failure stops retrying until an ad is closed.
				if(trycount<=4){
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("cca-app-pub-0000000000000000/0000000000").build();
				interstitial.loadAd(adRequest);
				}
				trycount++;
			}
		});
         // re-allow the interstitial every 60 seconds
         Runnable allowInterstitial = new Runnable() {
             public void run() {
                 // Runs on the executor thread. Each tick allows one more showing, which
                 // displayInterstitial spends by clearing the flag.
                 interstitialAllowed=true;
             }
         };

         executor = Executors.newScheduledThreadPool(1);
         // Starts at once and then runs every 60 seconds until the screen is destroyed.
         executor.scheduleAtFixedRate(allowInterstitial, 0, 60, TimeUnit.SECONDS);
        table=findViewById(R.id.table);
        cell=findViewById(R.id.cell);
        panel=findViewById(R.id.panel);
        // Keypad buttons carry tag 1, which no tag branch in onClick matches, so they only edit
        // the panel. The arrows use 4, 6, 8 and 2, and random, zero and OK use 777, 888 and 999.
        digit1Button = findViewById(R.id.b1);
        digit1Button.setOnClickListener(matrixdeclare.this);
        digit1Button.setTag(1);
        digit2Button = findViewById(R.id.b2);
        digit2Button.setOnClickListener(matrixdeclare.this);
        digit2Button.setTag(1);
        digit3Button = findViewById(R.id.b3);
        digit3Button.setOnClickListener(matrixdeclare.this);
        digit3Button.setTag(1);
        digit4Button = findViewById(R.id.b4);
        digit4Button.setOnClickListener(matrixdeclare.this);
        digit4Button.setTag(1);
        digit5Button = findViewById(R.id.b5);
        digit5Button.setOnClickListener(matrixdeclare.this);
        digit5Button.setTag(1);
        digit6Button = findViewById(R.id.b6);
        digit6Button.setOnClickListener(matrixdeclare.this);
        digit6Button.setTag(1);
        digit7Button = findViewById(R.id.b7);
        digit7Button.setOnClickListener(matrixdeclare.this);
        digit7Button.setTag(1);
        digit8Button = findViewById(R.id.b8);
        digit8Button.setOnClickListener(matrixdeclare.this);
        digit8Button.setTag(1);
        digit9Button = findViewById(R.id.b9);
        digit9Button.setOnClickListener(matrixdeclare.this);
        digit9Button.setTag(1);
        digit0Button = findViewById(R.id.b0);
        digit0Button.setOnClickListener(matrixdeclare.this);
        digit0Button.setTag(1);
        del = findViewById(R.id.del);
        del.setOnClickListener(matrixdeclare.this);
        del.setTag(1);
        bdot = findViewById(R.id.bdot);
        bdot.setOnClickListener(matrixdeclare.this);
        bdot.setTag(1);
        left=findViewById(R.id.left);
        left.setOnClickListener(matrixdeclare.this);
        left.setTag(4);
        right=findViewById(R.id.right);
        right.setOnClickListener(matrixdeclare.this);
        right.setTag(6);
        up=findViewById(R.id.up);
        up.setOnClickListener(matrixdeclare.this);
        up.setTag(8);
        down=findViewById(R.id.down);
        down.setOnClickListener(matrixdeclare.this);
        down.setTag(2);
        clearButton = findViewById(R.id.c);
        clearButton.setOnClickListener(matrixdeclare.this);
        clearButton.setTag(10);
        sign = findViewById(R.id.sign);
        sign.setOnClickListener(matrixdeclare.this);
        sign.setTag(11);
        divide = findViewById(R.id.divide);
        divide.setOnClickListener(matrixdeclare.this);
        divide.setTag(12);
        sizeUpButton = findViewById(R.id.butto3);
        sizeUpButton.setOnClickListener(matrixdeclare.this);
        sizeUpButton.setTag(7);
        sizeDownButton = findViewById(R.id.butto4);
        sizeDownButton.setOnClickListener(matrixdeclare.this);
        sizeDownButton.setTag(7);
        random = findViewById(R.id.random);
        random.setOnClickListener(matrixdeclare.this);
        random.setTag(777);
        zeroMatrixButton = findViewById(R.id.mat0);
        zeroMatrixButton.setOnClickListener(matrixdeclare.this);
        zeroMatrixButton.setTag(888);
        OK = findViewById(R.id.OK);
        OK.setOnClickListener(matrixdeclare.this);
        OK.setTag(999);
        zoomin2 = findViewById(R.id.zoomin2);
        zoomin2.setOnClickListener(matrixdeclare.this);
        zoomin2.setTag(1000); 
        zoomout2 = findViewById(R.id.zoomout2);
        zoomout2.setOnClickListener(matrixdeclare.this);
        zoomout2.setTag(1000);
        Button otherApps = findViewById(R.id.exit2);
        otherApps.setTag(1001); 
        Button share = findViewById(R.id.share);
        otherApps.setTag(1002); 
        Button getpro2 = findViewById(R.id.getpro2);
        otherApps.setTag(1003); 
        Button solve = findViewById(R.id.button12);
        solve.setOnClickListener(matrixdeclare.this);
        solve.setTag(777);
        Button exiter = findViewById(R.id.exiter);
        Button Help = findViewById(R.id.Help);
		Help.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);
 
				// set title
				alertDialogBuilder.setTitle("How to use:");
 
				// set dialog message
				alertDialogBuilder
						.setMessage("1-Tap on the Matrix's cells to insert values.\n2-type the value using the keyboard\n3-press ok or tap on other cells or \nuse arrows to save the value and go to \nother cells.\n4-if you want to adjust the size of the \nmatrix Cells simply use Zoom in/out buttons.\n5-Use ++ and -- buttons to change the matrix\ndimensions.\n6-tap on Solve to get the step by step answer.")
						.setCancelable(false)
						.setNegativeButton("|X|",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// The dialog is not cancelable, so this button is the only way to
								// close it.
								dialog.cancel();
								System.gc();
							}
						});
 
					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
 
					// show it
					alertDialog.show();
				
			}
		});
		scroller=findViewById(R.id.scroller);
      		horiz=findViewById(R.id.horiz);
            columns=findViewById(R.id.columns);
            rows=findViewById(R.id.rows);
            // Sizes are length minus 1 because index 0 of each dimension is unused. matrixfunc.a
            // is static, so values from earlier use of this screen in the same process are kept.
            columns.setText(String.valueOf(matrixfunc.a[0].length-1));
            rows.setText(String.valueOf(matrixfunc.a.length-1));
            exiter.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					System.exit(0);
		            System.gc();
				}
			});
            // Replaces the activity listener set on this button earlier, so its clicks come only
            // here and never reach onClick.
            sizeUpButton.setOnClickListener(new OnClickListener() {

    			@Override
    			public void onClick(View v) { 
    				boolean start=false;
    				 // Caps the matrix at 10 rows. Only the row count is checked, and rows and
    				 // columns grow by one together, for example 3x3 to 4x4.
    				 if(Integer.parseInt(rows.getText().toString())<10){
     					rows.setText(""+(Integer.parseInt(rows.getText().toString())+1));
     					start=true;
     					columns.setText(""+(Integer.parseInt(columns.getText().toString())+1));
     				}
    				// Rebuilds only when the size changed, so pressing at the cap keeps the
    				// current table and selection.
    				if(start==true){
    				start();}
    			}
    });
    sizeDownButton.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
        	boolean start=false;
        	 // Keeps at least one row; below that, the click does nothing.
        	 if(Integer.parseInt(rows.getText().toString())>1){
      			rows.setText(""+(Integer.parseInt(rows.getText().toString())-1));
      			columns.setText(""+(Integer.parseInt(columns.getText().toString())-1));
      			start=true;
      		}
        	 if(start==true){
        		 start();
        	 }
        }
});
    // Also replaces the earlier listener, so the solve button's 777 tag is never read by onClick.
    solve.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			 // The solver screen is started first, and the ad is then shown if the 60-second
			 // window allows it.
			 Intent myIntent = new Intent(matrixdeclare. this,gaussjordan.class);
			 myIntent.putExtra("key",true);
			 matrixdeclare.this.startActivity(myIntent); 
			 if(interstitialAllowed){

				displayInterstitial();
			 }
		}
});
zoomin2.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		// The number of cells start() created, which are at indices 1..rows*cols; a 3x4 matrix
		// gives 12.
		buttonssize=(matrixfunc.a.length-1)*(matrixfunc.a[0].length-1);
		// Raises the size by 3 only while it is below 35, so 29 goes to 32 and then 35, and stops
		// there.
		if(fontSize<35){
		fontSize=fontSize+3;
		for(int i=1;i<=buttonssize;i++){
		buttons[i].setTextSize((float)fontSize);}}
	}
});
zoomout2.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		buttonssize=(matrixfunc.a.length-1)*(matrixfunc.a[0].length-1);
		// Lowers the size by 3 only while it is above 7.
		if(fontSize>7){
		fontSize=fontSize-3;
		for(int i=1;i<=buttonssize;i++){
		buttons[i].setTextSize((float)fontSize);}}
	}
});
otherApps.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("Download other apps:")
			.setNegativeButton(".", new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog, int id) {
			    	// Tries the store app's market scheme first and falls back to the web page
			    	// when no activity handles it.
			    	try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quaranix.matrixsolver")));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.quaranix.matrixsolver")));
					}
			    	dialog.cancel();
			    }
			})
			.setNeutralButton(".", new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog, int id) {
			    	try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quaranix.ohmslaw")));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.quaranix.ohmslaw")));
					}
			    	dialog.cancel();
			    }
			})
			.setPositiveButton(".", new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog, int id) {
			    	try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quaranix.taptheangrybomb")));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.quaranix.taptheangrybomb")));
					}
			    	dialog.cancel();
			    }
			});
			AlertDialog alert = builder.create();
				alert.show();
		// The dialog's buttons exist only after show(). button1, button2 and button3 are the
		// positive, negative and neutral buttons, and their "." labels are covered by these
		// backgrounds.
		Button btn = alert.findViewById(android.R.id.button1);
		btn.setBackgroundResource(R.drawable.mineb);
		
		Button btn2 = alert.findViewById(android.R.id.button2);
		btn2.setBackgroundResource(R.drawable.matrixs);
		
		Button btn3 = alert.findViewById(android.R.id.button3);
		btn3.setBackgroundResource(R.drawable.ohmsc);
	}
});
share.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View v) {
		// Shares a plain-text store link built from this app's own package name.
		final String appPackageName = getPackageName(); 
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="+appPackageName);
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}
});
getpro2.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View v) {
		try {
			// Same market-first, web-fallback pattern as the dialog buttons above.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quaranix.gaussjordancalculatorpro")));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.quaranix.gaussjordancalculatorpro")));
		}
	}
});
            // Must run last, because start() reads the rows and columns text and calls callOnClick
            // on the zoom buttons, all bound above.
            start();
     }
       
       
      
    /**
     * Id branches edit only the panel. Tag branches commit the panel to the selected cell before
     * moving, selecting, rebuilding or deselecting.
     */
    @Override
    public void onClick(View v){
    	
    	// A panel that is exactly "0" is left as is, so repeated zeros on an empty panel give "0",
    	// not "000".
    	if(v.getId()==digit0Button.getId()){
    		if(!panel.getText().toString().equals("0"))
    		panel.append("0");
        	if(panel.getText().toString().equals("0"))
        		panel.setText("0");
    	}
    	
    	// A lone "0" is replaced rather than extended. A zero cell loads as "0", so selecting it
    	// and pressing 1 gives "1", not "01"; the same rule holds for 2 to 9.
    	if(v.getId()==digit1Button.getId()){
    		if(!panel.getText().toString().equals("0"))
        		panel.append("1");
            	if(panel.getText().toString().equals("0"))
            		panel.setText("1");
    	}

    	if(v.getId()==digit2Button.getId()){
    		if(!panel.getText().toString().equals("0"))
        		panel.append("2");
            	if(panel.getText().toString().equals("0"))
            		panel.setText("2");
    	}
    	
    	if(v.getId()==digit3Button.getId()){
    		if(!panel.getText().toString().equals("0"))
        		panel.append("3");
            	if(panel.getText().toString().equals("0"))
            		panel.setText("3");
    	}
    	
    	if(v.getId()==digit4Button.getId()){
    		if(!panel.getText().toString().equals("0"))
        		panel.append("4");
            	if(panel.getText().toString().equals("0"))
            		panel.setText("4");
    	}
    	
    	if(v.getId()==digit5Button.getId()){
    		if(!panel.getText().toString().equals("0"))
        		panel.append("5");
            	if(panel.getText().toString().equals("0"))
            		panel.setText("5");
    	}
    	
    	if(v.getId()==digit6Button.getId()){
    		if(!panel.getText().toString().equals("0"))
        		panel.append("6");
            	if(panel.getText().toString().equals("0"))
            		panel.setText("6");
    	}
   
    	if(v.getId()==digit7Button.getId()){
    		if(!panel.getText().toString().equals("0"))
        		panel.append("7");
            	if(panel.getText().toString().equals("0"))
            		panel.setText("7");
    	}

    	if(v.getId()==digit8Button.getId()){
    		if(!panel.getText().toString().equals("0"))
        		panel.append("8");
            	if(panel.getText().toString().equals("0"))
            		panel.setText("8");
    	}

    	if(v.getId()==digit9Button.getId()){
    		if(!panel.getText().toString().equals("0"))
        		panel.append("9");
            	if(panel.getText().toString().equals("0"))
            		panel.setText("9");
            	
    	}
    	
    	// Collapses a doubled slash, so "3/" followed by another "/" stays "3/".
    	if(v.getId()==divide.getId()){
    		panel.append("/");
        	panel.setText(panel.getText().toString().replace("//", "/"));
     	}
    	
    	// Allows one dot per number, counted after the last "/".
    	if(v.getId()==bdot.getId()){
    		if(dotcheck()) {
        		panel.append(".");
        	}
    	}
    	
    	// Removes one trailing character and does nothing on an empty panel.
    	if(v.getId()==del.getId()){
    		if(panel.length()!=0){
    	        panel.setText(panel.getText().toString().subSequence(0,(panel.length()-1)));
            }
        }

        // Toggles a leading minus: "5" becomes "-5", and "-5" becomes "--5" and then "5".
        if(v.getId()==sign.getId()){
               panel.setText(("-"+panel.getText().toString()).replace("--",""));

        }

        if(v.getId()==clearButton.getId()){
                panel.setText("");
            }
    	
    	// k first indexes the cell being left and is then recomputed for the newly selected cell.
    	int k;
    	// matrix cell tapped: row is stored in the id, column in the alpha digits
    	if(Integer.parseInt(String.valueOf(v.getTag()))==555){
    		// With no cell selected yet, there is no old value to commit.
    		if(cellrow!=0){
           	// Row-major index matching start(); for 4 columns, row 3 column 2 gives k = 2 + 2*4 =
           	// 10.
           	k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
            buttons[k].setTextColor(Color.BLACK);
        	buttons[k].requestLayout();
            if(panel.getText().toString().contains("/")||panel.getText().toString().contains("E")){
            	
      			// "#.##" keeps at most two decimals of a fraction, so 1/3 is stored and shown as
      			// 0.33, not the full double; its US symbols keep the "." that parseDouble reads.
      			DecimalFormat df=new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
      			// Text with "/" or "E" goes through getanswer before it is stored. Double's own
      			// text uses E notation for very small or very large values, so cells showing such
      			// numbers end up here and keep their full value. The expression is passed with
      			// spaces removed and a trailing "~".
      			getanswer.eq=(panel.getText()+"~").replace(" ", "");
      			getanswer.doing();
      			// A parse error, NaN or infinity from getanswer empties the panel, so the check
      			// below keeps the cell's old value.
      			if(getanswer.error.equals("")&&!Double.isNaN(getanswer.opprands[0])&&!Double.isInfinite(getanswer.opprands[0])){
      			panel.setText(panel.getText().toString().contains("/")?df.format(getanswer.opprands[0]):String.valueOf(getanswer.opprands[0]));}
      			else{panel.setText("");}
      			// getanswer keeps static state, so its error and flag are reset before any later
      			// evaluation.
      			getanswer.error="";
      			getanswer.right=true;
            }
            // Empty text, "-", "." and "-." are incomplete entries that parseDouble would reject;
            // in those cases the cell keeps its old value. Otherwise "2/3", for example, is stored
            // as 0.67.
            if(!panel.getText().toString().equals("")&&!panel.getText().toString().equals("-.")&&!panel.getText().toString().equals(".")&&!panel.getText().toString().equals("-")){
            // Padded with spaces like the cells start() builds; the text is trimmed again when the
            // cell is loaded into the panel.
            buttons[k].setText( " "+panel.getText()+" ");
            matrixfunc.a[cellrow][cellcol]=Double.parseDouble(panel.getText().toString());
            }}
            cellrow=Integer.parseInt(String.valueOf(v.getId()));
     		// Column 10 is encoded as alpha 0.99101, which prints as "0.99101". The substring from
     		// index 4 to length-1 gives "10", and the trailing 1 keeps the zero from being
     		// dropped.
     		cellcol=Integer.parseInt(String.valueOf(v.getAlpha()).substring(String.valueOf(v.getAlpha()).indexOf(".")+3,String.valueOf(v.getAlpha()).length()-1));
            cell.setText("R "+cellrow+"\nC "+cellcol);
            k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
            buttons[k].setTextColor(Color.RED);
            k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
            // Loads the new cell's text, trimmed, so further keypad presses edit its current
            // value.
            panel.setText(buttons[k].getText().toString().trim());
       }
            
        // Right arrow: commits, then steps forward in reading order.
        if(Integer.parseInt(String.valueOf(v.getTag()))==6){
       	if(cellrow!=0){
       	k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
        buttons[k].setTextColor(Color.BLACK);
    	buttons[k].requestLayout();
       if(panel.getText().toString().contains("/")||panel.getText().toString().contains("E")){
      			DecimalFormat df=new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
      			getanswer.eq=(panel.getText()+"~").replace(" ", "");
      			getanswer.doing();
      			if(getanswer.error.equals("")&&!Double.isNaN(getanswer.opprands[0])&&!Double.isInfinite(getanswer.opprands[0])){
      			panel.setText(panel.getText().toString().contains("/")?df.format(getanswer.opprands[0]):String.valueOf(getanswer.opprands[0]));}
      			else{panel.setText("");}
      			getanswer.error="";
      			getanswer.right=true;
         }
            if(!panel.getText().toString().equals("")&&!panel.getText().toString().equals("-.")&&!panel.getText().toString().equals(".")&&!panel.getText().toString().equals("-")){
            buttons[k].setText( " "+panel.getText()+" ");
            matrixfunc.a[cellrow][cellcol]=Double.parseDouble(panel.getText().toString());
            }
            // Moves to the next column within the row.
            if(cellcol<(matrixfunc.a[0].length-1)){
            	cellcol++;
                cell.setText("R "+cellrow+"\nC "+cellcol);
                k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                buttons[k].setTextColor(Color.RED);
                // A rectangle covering the whole cell asks the scroll views to bring the new
                // selection into sight.
                Rect rect = new Rect(0, 0, buttons[k].getWidth(), buttons[k].getHeight());
                buttons[k].requestRectangleOnScreen(rect, false);
                k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                panel.setText(buttons[k].getText().toString().trim());
            	}else if(cellcol==(matrixfunc.a[0].length-1)&&cellrow!=(matrixfunc.a.length-1)){
            		cellcol=1;
            		cellrow++;
                    cell.setText("R "+cellrow+"\nC "+cellcol);
                    k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                    buttons[k].setTextColor(Color.RED);
                    Rect rect = new Rect(0, 0, buttons[k].getWidth(), buttons[k].getHeight());
                    buttons[k].requestRectangleOnScreen(rect, false);
                    k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                    panel.setText(buttons[k].getText().toString().trim());
            	}else{
            		cellcol=1;
            		cellrow=1;
                    cell.setText("R "+cellrow+"\nC "+cellcol);
                    k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                    buttons[k].setTextColor(Color.RED);
                    Rect rect = new Rect(0, 0, buttons[k].getWidth(), buttons[k].getHeight());
                    buttons[k].requestRectangleOnScreen(rect, false);
                    k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                    panel.setText(buttons[k].getText().toString().trim());
            }
       	}
       }
        
        // Left arrow: the mirror of right, stepping backward in reading order.
        if(Integer.parseInt(String.valueOf(v.getTag()))==4){
        	if(cellrow!=0){
          	k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
            buttons[k].setTextColor(Color.BLACK);
        	buttons[k].requestLayout();
            if(panel.getText().toString().contains("/")||panel.getText().toString().contains("E")){
            	
      			DecimalFormat df=new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
      			getanswer.eq=(panel.getText()+"~").replace(" ", "");
      			getanswer.doing();
      			if(getanswer.error.equals("")&&!Double.isNaN(getanswer.opprands[0])&&!Double.isInfinite(getanswer.opprands[0])){
      			panel.setText(panel.getText().toString().contains("/")?df.format(getanswer.opprands[0]):String.valueOf(getanswer.opprands[0]));}
      			else{panel.setText("");}
      			getanswer.error="";
      			getanswer.right=true;
            }
            if(!panel.getText().toString().equals("")&&!panel.getText().toString().equals("-.")&&!panel.getText().toString().equals(".")&&!panel.getText().toString().equals("-")){
            buttons[k].setText(" "+panel.getText()+" ");
            matrixfunc.a[cellrow][cellcol]=Double.parseDouble(panel.getText().toString());
            }
            if(cellcol>1){
            	cellcol--;
                cell.setText("R "+cellrow+"\nC  "+" "+cellcol);
                k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                buttons[k].setTextColor(Color.RED);
                Rect rect = new Rect(0, 0, buttons[k].getWidth(), buttons[k].getHeight());
                buttons[k].requestRectangleOnScreen(rect, false);
                k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                panel.setText(buttons[k].getText().toString().trim());
            	}else if(cellcol==1&&cellrow!=1){
            		cellcol=matrixfunc.a[0].length-1;
            		cellrow--;
                    cell.setText("R "+cellrow+"\nC "+cellcol);
                    k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                    buttons[k].setTextColor(Color.RED);
                    Rect rect = new Rect(0, 0, buttons[k].getWidth(), buttons[k].getHeight());
                    buttons[k].requestRectangleOnScreen(rect, false);
                    k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                    panel.setText(buttons[k].getText().toString().trim());
            	}else{
            		cellcol=matrixfunc.a[0].length-1;
            		cellrow=matrixfunc.a.length-1;
                    cell.setText("R "+cellrow+"\nC "+cellcol);
                    k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                    buttons[k].setTextColor(Color.RED);
                    Rect rect = new Rect(0, 0, buttons[k].getWidth(), buttons[k].getHeight());
                    buttons[k].requestRectangleOnScreen(rect, false);
                    k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                    panel.setText(buttons[k].getText().toString().trim());
            }
 
        	}
       }

        // Up arrow: only text with "/" is evaluated here. Text with an exponent goes straight to
        // parseDouble, which accepts forms like "1.0E-5".
        if(Integer.parseInt(String.valueOf(v.getTag()))==8){
         if(cellrow!=0){
          	k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
            buttons[k].setTextColor(Color.BLACK);
         	buttons[k].requestLayout();
             if(panel.getText().toString().contains("/")){
      			DecimalFormat df=new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
      			getanswer.eq=(panel.getText()+"~").replace(" ", "");
      			getanswer.doing();
      			if(getanswer.error.equals("")&&!Double.isNaN(getanswer.opprands[0])&&!Double.isInfinite(getanswer.opprands[0])){
      			panel.setText(df.format(getanswer.opprands[0]));}
      			else{panel.setText("");}
      			getanswer.error="";
      			getanswer.right=true;
             }
            if(!panel.getText().toString().equals("")&&!panel.getText().toString().equals("-.")&&!panel.getText().toString().equals(".")&&!panel.getText().toString().equals("-")){
            buttons[k].setText(" "+panel.getText()+" ");
            matrixfunc.a[cellrow][cellcol]=Double.parseDouble(panel.getText().toString());
            }
             // Any row below the first moves up one row in the same column.
             if(cellrow<=(matrixfunc.a.length-1)&&cellrow!=1){
             	cellrow--;
                  cell.setText("R "+cellrow+"\nC "+cellcol);
                  k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                  buttons[k].setTextColor(Color.RED);
                  Rect rect = new Rect(0, 0, buttons[k].getWidth(), buttons[k].getHeight());
                  buttons[k].requestRectangleOnScreen(rect, false);
                  k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                  panel.setText(buttons[k].getText().toString().trim());
                 	}else if(cellrow==1){
                 		cellrow=matrixfunc.a.length-1;
                        cell.setText("R "+cellrow+"\nC "+cellcol);
                        k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                        buttons[k].setTextColor(Color.RED);
                        Rect rect = new Rect(0, 0, buttons[k].getWidth(), buttons[k].getHeight());
                        buttons[k].requestRectangleOnScreen(rect, false);
                        k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                        panel.setText(buttons[k].getText().toString().trim());
                	}
  
        }
        }

        // Down arrow: commits like the others, then moves down one row in the same column.
        if(Integer.parseInt(String.valueOf(v.getTag()))==2){
         if(cellrow!=0){
          	k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
            buttons[k].setTextColor(Color.BLACK);
         	buttons[k].requestLayout();
         	if(panel.getText().toString().contains("/")||panel.getText().toString().contains("E")){
          			DecimalFormat df=new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
          			getanswer.eq=(panel.getText()+"~").replace(" ", "");
          			getanswer.doing();
          			if(getanswer.error.equals("")&&!Double.isNaN(getanswer.opprands[0])&&!Double.isInfinite(getanswer.opprands[0])){
          			panel.setText(panel.getText().toString().contains("/")?df.format(getanswer.opprands[0]):String.valueOf(getanswer.opprands[0]));}
          			else{panel.setText("");}
          			getanswer.error="";
          			getanswer.right=true;
                }
            if(!panel.getText().toString().equals("")&&!panel.getText().toString().equals("-.")&&!panel.getText().toString().equals(".")&&!panel.getText().toString().equals("-")){
            buttons[k].setText(" "+panel.getText()+" ");
            matrixfunc.a[cellrow][cellcol]=Double.parseDouble(panel.getText().toString());
            }
          if(cellrow<(matrixfunc.a.length-1)){
          	cellrow++;
              cell.setText("R "+cellrow+"\nC "+cellcol);
              k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
              buttons[k].setTextColor(Color.RED);
              Rect rect = new Rect(0, 0, buttons[k].getWidth(), buttons[k].getHeight());
              buttons[k].requestRectangleOnScreen(rect, false);
              k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
              panel.setText(buttons[k].getText().toString().trim());
             	}else if(cellrow==(matrixfunc.a.length-1)){
             		cellrow=1;
                    cell.setText("R "+cellrow+"\nC "+cellcol);
                    k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                    buttons[k].setTextColor(Color.RED);
                    Rect rect = new Rect(0, 0, buttons[k].getWidth(), buttons[k].getHeight());
                    buttons[k].requestRectangleOnScreen(rect, false);
                    k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
                    panel.setText(buttons[k].getText().toString().trim());
             }
  
        }

        }
        
        // Both random and solve carry 777, but only random reaches this branch. The flag is
        // cleared right after so later rebuilds keep their values.
        if(Integer.parseInt(String.valueOf(v.getTag()))==777){
        	  randm=true;
        	start();
        	randm=false;
        }
        
        // Zeroes every slot, including unused row 0 and column 0, and then rebuilds the table from
        // the zeroed array.
        if(Integer.parseInt(String.valueOf(v.getTag()))==888){
        	for(double[] a:matrixfunc.a){Arrays.fill(a, 0);}
        	  start();
        }
    if(Integer.parseInt(String.valueOf(v.getTag()))==999){

	    if(cellrow!=0){	
	    	k=cellcol+((cellrow-1)*(matrixfunc.a[0].length-1));
	        buttons[k].setTextColor(Color.BLACK);
	    	buttons[k].requestLayout();
	    	if(panel.getText().toString().contains("/")||panel.getText().toString().contains("E")){
	          			DecimalFormat df=new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
	          			getanswer.eq=(panel.getText()+"~").replace(" ", "");
	          			getanswer.doing();
	          			if(getanswer.error.equals("")&&!Double.isNaN(getanswer.opprands[0])&&!Double.isInfinite(getanswer.opprands[0])){
	          			panel.setText(panel.getText().toString().contains("/")?df.format(getanswer.opprands[0]):String.valueOf(getanswer.opprands[0]));}
	          			else{panel.setText("");}
	          			getanswer.error="";
	          			getanswer.right=true;
	                }
	            if(!panel.getText().toString().equals("")&&!panel.getText().toString().equals("-.")&&!panel.getText().toString().equals(".")&&!panel.getText().toString().equals("-")){
	            buttons[k].setText(" "+panel.getText()+" ");
	            matrixfunc.a[cellrow][cellcol]=Double.parseDouble(panel.getText().toString());
	            }
	        }
	        // Clears the label and panel but keeps cellrow and cellcol, so an arrow continues from
	        // this cell. Because the panel is empty, that next commit leaves the cell's value
	        // unchanged.
	        cell.setText("");
	        panel.setText("");
	      
        }
    }
    
    
    
    /**
     * Rebuilds the matrix and its cell views at the size in the rows and columns fields, and then
     * reapplies the current text size.
     */
    public void start(){
   	int k=1;
   	// Clears the selection so the first tap after a rebuild commits nothing into the new views.
   	cellcol=0;cellrow=0;
   	cell.setText("");
   	panel.setText("");
   	table.removeAllViewsInLayout();
    // Each dimension is one larger than the field value because index 0 is unused.
    TableRow trowc[]=new TableRow[Integer.parseInt(rows.getText().toString())+1];
    
    double[][] matrixcopy=new double[Integer.parseInt(rows.getText().toString())+1][Integer.parseInt(columns.getText().toString())+1];
    // Holds more slots than the rows*cols+1 used; a 3x3 matrix gets 16 slots but uses indices 1 to
    // 9.
    TextView[] text=new TextView[(Integer.parseInt(rows.getText().toString())+1)*(Integer.parseInt(columns.getText().toString())+1)];
    	matrixfunc matfunc=new matrixfunc();
    // matcopy receives the old array and the new one, and the new one replaces matrixfunc.a. As a
    // result, the static matrix always has the dimensions shown in the fields.
    matfunc.matcopy(matrixfunc.a,matrixcopy);
    matrixfunc.a=matrixcopy;
    if(randm==true){
    	matfunc.matdecrandom(matrixfunc.a);
        }
    buttons= text;
    trow=trowc;
    // Fills row by row with k starting at 1, which produces the k = col + (row-1)*columns layout
    // the navigation code assumes.
    for(int i=1;i<matrixfunc.a.length;i++){
        trow[i]=new TableRow(this);
        trow[i].setGravity(Gravity.CENTER);
        table.addView(trow[i]);
            for(int j=1;j<matrixfunc.a[0].length;j++){
                   buttons[k]=new TextView(this);
                   buttons[k].setOnClickListener(matrixdeclare.this);
                   buttons[k].setTag(555);
                   // the column number is encoded in the alpha value, the row in the id
                   buttons[k].setAlpha(Float.parseFloat("0.99"+j+"1"));
                   buttons[k].setId(i);
                   // Zero is shown as " 0 " rather than " 0.0 ". Loading it then gives "0", which
                   // the keypad replaces on the first digit.
                   if(matrixfunc.a[i][j]!=0){
                   buttons[k].setText(" "+ matrixfunc.a[i][j]+" ");}
                   else{
                   buttons[k].setText(" 0 ");}
                   buttons[k].setGravity(Gravity.CENTER);
                   trow[i].addView(buttons[k]);
                   k++;

        } 	
             
    }
    // Each pair of calls leaves fontSize unchanged and resizes every new cell. At 35, zoom-in
    // would be blocked, so zoom-out runs first (35 to 32 and back to 35); otherwise 29 goes to 32
    // and back to 29.
    if(fontSize==35){
    	zoomout2.callOnClick();
    	zoomin2.callOnClick();
    }else  if(fontSize==7){
    	zoomin2.callOnClick();
    	zoomout2.callOnClick();	
    }else{
    	zoomin2.callOnClick();
    	zoomout2.callOnClick();
    }
}

    /**
     * Only the part after the last "/" is checked for a dot. "1.5/2" allows a dot and gives
     * "1.5/2.", while "1.5" does not.
     */
    private boolean dotcheck() {
        String check = panel.getText().toString();
        if (check.contains("/")) {
            return !check.substring(check.lastIndexOf("/"), check.length()).contains(".");
        } else {
            return !check.contains(".");
        }
    }
    
   
	/**
	 * Shows an ad only when one has loaded and the window is open. Clearing the flag blocks
	 * further ads until the scheduler's next tick.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()&&interstitialAllowed) {
			interstitial.show();
			Log.d("OK", "Received adaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
			interstitialAllowed=false;
		}
	}
}
