/*
 * Runs the onboarding chat in the tutorial container of the main stickers screen. start marks the
 * onboarding bot as used, slides the container in and builds a ChatAdapter over rvOnboarding;
 * after layout it asks the server for the next onboarding sequence. SequenceHandler plays each
 * sequence, and the end of one requests the next. The chain stops when the configuration asks to
 * exit, requests are disabled, the server returns nothing usable or the call fails, and each of
 * these cases goes to exitBot, which clears the commands and slides the container out. start must
 * run first, because the other methods use the adapter it creates.
 */
package com.test.quotegenerator.chatbot;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.databinding.ActivityStickersMainBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.requests.SequenceRequest;
import com.test.quotegenerator.io.model.requests.UserInfo;
import com.test.quotegenerator.utils.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnBoardingChatBot {

    private ActivityStickersMainBinding binding;
    private ChatAdapter onBoardingAdapter;
    private AppCompatActivity activity;

    /**
     * Only stores the binding and activity; nothing is shown until start is called.
     */
    public OnBoardingChatBot(ActivityStickersMainBinding binding, AppCompatActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public void start() {
        PrefManager.instance().setBotUsed(AppConfiguration.getOnboardingBotName());
        binding.containerTutorial.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideInUp)
                .duration(1000)
                .playOn(binding.containerTutorial);

        onBoardingAdapter = new ChatAdapter(activity, binding.rvOnboarding);
        onBoardingAdapter.setAvatarImage(R.drawable.ic_onboarding);
        onBoardingAdapter.setOnBoarding();
        binding.rvOnboarding.setAdapter(onBoardingAdapter);
        binding.rvOnboarding.setLayoutManager(new LinearLayoutManager(activity));

        // Deferred until the recycler has been laid out, because showNextQuestion returns early
        // while the adapter has no commands view.
        binding.rvOnboarding.post(() -> {
            showNextQuestion();
        });
        AnalyticsHelper.sendEvent("OnboardingBotShowed");
    }

    private void showNextQuestion() {
        if (onBoardingAdapter.getBotCommandsView() == null) return;

        // The exit flag is checked before every sequence, so setting it ends the tutorial when the
        // current sequence finishes.
        if (AppConfiguration.isExitOnboarding()) {
            exitBot();
            return;
        }

        onBoardingAdapter.getBotCommandsView().clearCommand();
        loadNextSequenceUsingApi();
    }

    private void loadNextSequenceUsingApi() {
        // Requests disabled for the onboarding bot close the tutorial without a network call.
        if (AppConfiguration.isDisabledBotRequests(AppConfiguration.getOnboardingBotName())) {
            exitBot();
            return;
        }
        onBoardingAdapter.showLoadingView();
        ApiClient.getInstance().getBotService().getNextSequence(new SequenceRequest(AppConfiguration.getOnboardingBotName()))
                .enqueue(new Callback<BotSequence>() {
                    @Override
                    public void onResponse(Call<BotSequence> call, Response<BotSequence> response) {
                        if (!response.isSuccessful()) {
                            try {
                                String stringResponse = response.errorBody().string();
                                // The marker does not disable requests here; it asks the server to
                                // clear the onboarding bot's history and ignores the result of
                                // that call.
                                if (stringResponse.contains("NoMoreSequencesAvailable")) {
                                    ApiClient.getInstance().getBotService().clearBotHistory(new UserInfo(AppConfiguration.getOnboardingBotName()))
                                            .enqueue(new Callback<ResponseBody>() {
                                                @Override
                                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                                }

                                                @Override
                                                public void onFailure(Call<ResponseBody> call, Throwable t) {

                                                }
                                            });
                                }
                            } catch (Exception e) {
                                Logger.e(e.toString());
                            }
                        }
                        // An unsuccessful response has a null body, so it ends in exitBot.
                        BotSequence botSequence = response.body();
                        if (botSequence != null && botSequence.getId() != null) {
                            new SequenceHandler(AppConfiguration.getOnboardingBotName(), onBoardingAdapter, botSequence, new SequenceHandler.SequenceListener() {
                                @Override
                                protected void onSequenceEnd() {
                                    showNextQuestion();
                                    // The event is sent each time a sequence ends, after the next
                                    // request has been started.
                                    AnalyticsHelper.sendEvent("OnboardingBotStarted");
                                }
                            }).startStep();

                            PrefManager.instance().setLastSequenceId(AppConfiguration.getOnboardingBotName(), botSequence.getId());
                        } else {
                            exitBot();
                        }
                    }

                    @Override
                    public void onFailure(Call<BotSequence> call, Throwable t) {
                        exitBot();
                    }
                });
    }

    /**
     * The container is hidden only when the 1000 ms slide-out animation ends; the close event is
     * sent right away.
     */
    private void exitBot() {
        onBoardingAdapter.getBotCommandsView().clearCommand();
        YoYo.with(Techniques.SlideOutDown)
                .onEnd((animator) -> {
                    binding.containerTutorial.setVisibility(View.GONE);
                })
                .duration(1000)
                .playOn(binding.containerTutorial);
        AnalyticsHelper.sendEvent("OnboardingBotClosed");
    }

}
