/*
 * Shows search results handed in through fragment arguments, or a message naming the keyword when
 * there are none. newInstance stores the result list and keyword in the argument Bundle, onCreate
 * reads both back, and onCreateView binds the views and sets up the list. The fragment therefore
 * has to be created with newInstance so onCreate finds its arguments.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.news_feed.SearchResultRVAdapter;
import com.zenveren.mayonline.myan.app.helper.DividerItemDecoration;
import com.zenveren.mayonline.myan.app.models.news_feed.SearchResultModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class SearchResultFragment extends Fragment {

    private RecyclerView rvSearchResult;
    private ArrayList<SearchResultModel> searchResultList;
    private MMTextView tvNoResultInfo;
    private String searchKeyword = "";
    /**
     * Keys shared by newInstance, which writes the arguments, and onCreate, which reads them.
     */
    private static final String ARG_SEARCH_RESULT = "search_result_arg";
    private static final String ARG_SEARCH_KEYWORD = "search_keyword_arg";

    public SearchResultFragment() {
        // empty constructor
    }

    /**
     * Values go into the argument Bundle rather than fields, since the framework keeps arguments
     * when it recreates the fragment.
     */
    public static SearchResultFragment newInstance(ArrayList<SearchResultModel> modelArrayList, String keyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(ARG_SEARCH_RESULT, modelArrayList);
        arguments.putString(ARG_SEARCH_KEYWORD, keyword);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchResultList = getArguments().getParcelableArrayList(ARG_SEARCH_RESULT);
        searchKeyword = getArguments().getString(ARG_SEARCH_KEYWORD);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result,container,false);
        initView(view);
        setupRV();
        return view;
    }

    /* ********************************************** METHODS ************************************************* */

    private void initView(View view){
        rvSearchResult=view.findViewById(R.id.fragment_search_result_rv);
        tvNoResultInfo=view.findViewById(R.id.fragment_search_result_tv_no_result);
    }

    private void setupRV(){
        rvSearchResult.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The list is given once and never changes afterwards, so the RecyclerView can skip
        // relayout on item changes.
        rvSearchResult.setHasFixedSize(true);
        SearchResultRVAdapter adapter=new SearchResultRVAdapter(requireActivity(),searchResultList);
        rvSearchResult.setAdapter(adapter);
        rvSearchResult.addItemDecoration(new DividerItemDecoration(requireActivity(),1));

        // With no results the list is hidden and the message is formatted with the keyword, e.g.
        // searching "abc" shows lbl_no_result filled with "abc".
        if (adapter.getItemCount()==0){
            rvSearchResult.setVisibility(View.GONE);
            tvNoResultInfo.setVisibility(View.VISIBLE);
            tvNoResultInfo.setMyanmarText(getString(R.string.lbl_no_result,searchKeyword));
        }
    }
}
