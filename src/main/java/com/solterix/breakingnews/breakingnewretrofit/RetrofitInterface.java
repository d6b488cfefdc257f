package com.solterix.breakingnews.breakingnewretrofit;

import com.solterix.breakingnews.breakingnewmodel.CategoryVideo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The template server's API.
 */
public interface RetrofitInterface {

    /**
     * Templates of one category and page, in the given sort ("0" keeps the server's order).
     */
    @GET("getCategoryVideo")
    Call<CategoryVideo> getCategoryVideo(@Query("sort") String sort, @Query("category") String category, @Query("page") String page);
}
