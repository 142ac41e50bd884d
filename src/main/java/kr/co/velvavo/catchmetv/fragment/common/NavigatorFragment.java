/*
 * Base fragment whose eight navigator-button hooks all have empty bodies, so a subclass overrides
 * only the buttons it handles and any other press does nothing.
 */
package kr.co.velvavo.catchmetv.fragment.common;

import kr.co.velvavo.catchmetv.fragment.BaseFragment;

public class NavigatorFragment extends BaseFragment {
    public void onNavigatorConfigButtonPressed(){
    }
    public void onNavigatorMoreMenuButtonPressed(){
    }
    public void onNavigatorSearchButtonPressed(){
    }
    public void onNavigatorAddButtonPressed(){
    }
    public void onNavigatorSortButtonPressed(){
    }
    public void onNavigatorBackButtonPressed(){
    }
    public void onNavigatorCompleteButtonPressed(){
    }
    public void onNavigatorSendButtonPressed(){
    }
}
