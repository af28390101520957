/*
 * Shows one of three star-ranking fragments (dynamic, week, month) in a single container, switched
 * by three title tabs. onCreate binds the views and keeps the launching intent's extras. When the
 * activity is recreated, it looks the fragments up again by their tags, so setTabSelection shows
 * the restored instances instead of adding second copies. setTabSelection resets every tab
 * background and hides every fragment that exists. It then highlights one tab and either adds that
 * tab's fragment on first use or shows it, all in one transaction. The back icon closes the screen
 * and the question icon opens StarRuleActivity.
 */
package io.dcloud.HBuilder.jutao.activity.home.star.list;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.fragment.star.list.StarDynamicFragment;
import io.dcloud.HBuilder.jutao.fragment.star.list.StarMonthFragment;
import io.dcloud.HBuilder.jutao.fragment.star.list.StarWeekFragment;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

public class NewStarListActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Tab labels; setTabSelection highlights one of them and clearSelection resets all three.
	 */
	private TextView tvDynamic,tvWeek,tvMonth;
	/**
	 * The fragments are created only when their tab is first selected and are reused afterwards;
	 * null means the fragment has not been added to the container yet.
	 */
	private StarDynamicFragment mStarDynamicFragment;
	private StarWeekFragment mStarWeekFragment;
	private StarMonthFragment mStarMonthFragment;
	/**
	 * Intent extras, handed only to the dynamic fragment as its arguments.
	 */
	private Bundle extras;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_star_list);
		initView();
		extras = getIntent().getExtras();
		// After a restart the FragmentManager has already re-added the fragments, and these fields
		// are null again. Recovering them by the same tags used in setTabSelection keeps a second
		// instance from being added on top of each one.
		if (savedInstanceState != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			mStarDynamicFragment = (StarDynamicFragment) fragmentManager.findFragmentByTag("star_dynamic");
			mStarWeekFragment = (StarWeekFragment) fragmentManager.findFragmentByTag("star_week");
			mStarMonthFragment = (StarMonthFragment) fragmentManager.findFragmentByTag("star_month");
		}
		// Always opens on tab 0, including after recreation.
		setTabSelection(0);
	}
	private void initView() {
		ImageView ivBack = (ImageView) findViewById(R.id.new_star_list_iv_back);
	    ivBack.setOnClickListener(this);
	    
	    ImageView ivQuestion = (ImageView) findViewById(R.id.new_star_question);
	    ivQuestion.setOnClickListener(this);
	    
	    tvDynamic = (TextView) findViewById(R.id.new_star_list_dynamic);
	    tvDynamic.setOnClickListener(this);
	    tvWeek = (TextView) findViewById(R.id.new_star_list_week);
	    tvWeek.setOnClickListener(this);
	    tvMonth = (TextView) findViewById(R.id.new_star_list_month);
	    tvMonth.setOnClickListener(this);
	}
	
	/**
	 * Index 0, 1 or 2 selects dynamic, week or month. Any other value clears the highlight and
	 * hides all fragments, leaving the container empty. Example: calling with 1 after 0 hides the
	 * dynamic fragment and adds the week fragment under tag "star_week", all in one commit.
	 */
	public void setTabSelection(int index){
		   clearSelection();  
	       FragmentManager fragmentManager = getSupportFragmentManager();  
	        FragmentTransaction transaction = fragmentManager.beginTransaction();  
	        // Hiding everything first means only the fragment chosen below is visible once the
	        // transaction commits.
	        hideFragments(transaction);  
	        switch (index){  
	         case 0:  
	            tvDynamic.setBackgroundResource(R.drawable.shape_new_star_list_title_bg);
	            if(mStarDynamicFragment == null){  
	                      // 如果mStarDynamicFragment为空，则创建一个并添加到界面上  
	                 mStarDynamicFragment = new StarDynamicFragment();
	                 // Only this fragment receives the extras; the week and month fragments are
	                 // created without arguments.
	                 mStarDynamicFragment.setArguments(extras);
	                 transaction.add(R.id.new_star_list_fragment_container, mStarDynamicFragment, "star_dynamic"); 
	            } else{  
	                    // 如果mStarDynamicFragment不为空，则直接将它显示出来  
	                 transaction.show(mStarDynamicFragment);  
	            }
	            break;
	               
	         case 1:  
	        	 tvWeek.setBackgroundResource(R.drawable.shape_new_star_list_title_bg);
	            if(mStarWeekFragment == null){  
	                 // 如果mStarWeekFragment为空，则创建一个并添加到界面上  
	            	mStarWeekFragment = new StarWeekFragment();
	                transaction.add(R.id.new_star_list_fragment_container, mStarWeekFragment, "star_week");  
	            } else{
	                        // 如果mStarWeekFragment不为空，则直接将它显示出来  
	                transaction.show(mStarWeekFragment);  
	            }
	            break;
	        case 2:
	        	tvMonth.setBackgroundResource(R.drawable.shape_new_star_list_title_bg);
	              if(mStarMonthFragment == null){  
	                // 如果mStarMonthFragment为空，则创建一个并添加到界面上  
	            	  mStarMonthFragment = new StarMonthFragment();
	                  transaction.add(R.id.new_star_list_fragment_container, mStarMonthFragment, "star_month");  
	             } else{  
	                      // 如果mStarMonthFragment不为空，则直接将它显示出来  
	                  transaction.show(mStarMonthFragment);  
	             }  
	             break;
	          default:
	           
	               break;
	         }
	         // commit runs the transaction later on the main thread. The fragment fields are
	         // already assigned, so a quick second tap takes the show branch rather than adding
	         // again.
	         transaction.commit();  
	   }

	
	  /**
	   * The null checks skip fragments whose tab has never been selected.
	   */
	  private void hideFragments(FragmentTransaction transaction) {  
	        if (mStarDynamicFragment != null) {  
	            transaction.hide(mStarDynamicFragment);  
	        }  
	        if (mStarWeekFragment != null) {  
	            transaction.hide(mStarWeekFragment);  
	        }  
	        if (mStarMonthFragment != null) {  
	            transaction.hide(mStarMonthFragment);  
	        }  
	    }
	/**
	 * Makes all three tabs transparent so that only the one painted afterwards in setTabSelection
	 * appears selected; getColor(int) is deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	private void clearSelection() {  
        tvDynamic.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tvWeek.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tvMonth.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }  

	
	@Override
	public void onClick(View v) {
		// Dispatches by view id; a click from any other view does nothing.
		switch (v.getId()) {
		case R.id.new_star_list_iv_back:
			finish();
			break;
		case R.id.new_star_list_dynamic:
			setTabSelection(0);
			break;
		case R.id.new_star_list_week:
			setTabSelection(1);
			break;
		case R.id.new_star_list_month:
			setTabSelection(2);
			break;
		case R.id.new_star_question:
			// Opens the rules screen with no extras.
			StartActivityUtil.startActivity(mContext, StarRuleActivity.class, null);
			break;
		}
	}

}
