/*
 * Drives the home screen of the VPN client: it shows the selected server, starts and stops the
 * OpenVPN tunnel, reflects connection state, measures ping and loads ads. A server arrives through
 * MainActivity's defaultServer observer or through newServer. The connect button then runs
 * prepareVpn, which asks for VPN consent when needed and reaches startVpn either directly or
 * through onActivityResult. State comes back as local "connectionState" broadcasts, whose receiver
 * feeds setStatus and updateConnectionStatus. setStatus updates the vpnStart flag and the status
 * views, and on connect or disconnect it shows a loaded interstitial or requests a new one. The
 * view and binding are built once and reused across onCreateView calls, and the receiver is
 * unregistered in onDestroy.
 */
package com.zenrelin.gamersvpn.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.zenrelin.gamersvpn.MainActivity;
import com.zenrelin.gamersvpn.R;
import com.zenrelin.gamersvpn.activity.Developer_Activity;
import com.zenrelin.gamersvpn.activity.Info_Activity;
import com.zenrelin.gamersvpn.activity.ServersActivity;
import com.zenrelin.gamersvpn.api.Const;
import com.zenrelin.gamersvpn.browser.PrivateBrowser;
import com.zenrelin.gamersvpn.databinding.FragmentMainBinding;
import com.zenrelin.gamersvpn.interfaces.ChangeServer;
import com.zenrelin.gamersvpn.model.Server;
import com.zenrelin.gamersvpn.pro.PremiumActivity;
import com.zenrelin.gamersvpn.pro.ProConfig;
import com.zenrelin.gamersvpn.utils.CheckInternetConnection;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.IOException;
import java.net.InetAddress;

public class MainFragment extends Fragment implements ChangeServer {

    /**
     * Passed when ServersActivity is started through the host activity, so that activity's
     * onActivityResult receives the reply rather than this fragment's.
     */
    public static final int REQUEST_CODE = 101;
    public static String in = "", out = "";
    FragmentMainBinding binding;
    NativeAd nativeAd;
    Server server;
    View mView;
    CheckInternetConnection connection;
    private ObjectAnimator rotationAnimator;
    OpenVPNThread vpnThread = new OpenVPNThread();
    OpenVPNService vpnService = new OpenVPNService();
    /**
     * Set true by startVpn and by a CONNECTED state, and set false by stopVpn and by a
     * DISCONNECTED state; the connect button and newServer read it to choose between stopping and
     * starting.
     */
    boolean vpnStart = false;
    private AlertDialog exitDialog;
    /**
     * Holds at most one loaded interstitial; null means none is ready, which makes setStatus
     * request another instead of showing one.
     */
    private InterstitialAd mInterstitialAdMob;
    private AdView adView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (mView == null) {
            // Only the first call builds the binding and listeners; later calls reuse mView, so
            // initializeAll and its receiver registration happen once per fragment instance.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
            mView = binding.getRoot();
            initializeAll();

            if (mInterstitialAdMob == null) {
                Interstitialload();
            }
            binding.purchaseLayout.setOnClickListener(view -> {
                startActivity(new Intent(getActivity(), PremiumActivity.class));
            });

            binding.category.setOnClickListener(view -> {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).openCloseDrawer();
                }
            });

        } else {
            // A reused view can still sit in the container of an earlier call, and a view may have
            // only one parent, so it is detached before being returned.
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
        }

        // Reassigned on every call, replacing the earlier listener; each tap starts a fresh
        // PingTask.
        binding.btnPing.setOnClickListener(view -> new PingTask().execute());

        AudienceNetworkAds
                .initialize(getActivity());


        return mView;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Pairs with the registration in initializeAll, so the receiver stops calling setStatus
        // once the fragment is destroyed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void Interstitialload() {

        // Loads only when Const.isAdsActive contains "true" and the user is not premium; otherwise
        // mInterstitialAdMob stays null and each connect or disconnect in setStatus calls back
        // here without loading anything.
        if (Const.isAdsActive.contains("true")) {
            if (!ProConfig.isPremium(mView.getContext())) {
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(getActivity(), Const.interstitial, adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAdMob = interstitialAd;
                        Log.i("INTERSTITIAL", "onAdLoaded");

                        if (mInterstitialAdMob != null) {
                            mInterstitialAdMob.setFullScreenContentCallback(new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    // Requests the next ad as soon as this one is closed, so one
                                    // can be ready for the next connect or disconnect.
                                    Interstitialload();
                                }

                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                    // Cleared as soon as the ad appears, so setStatus will not
                                    // show the same ad again and requests a fresh one instead.
                                    mInterstitialAdMob = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });

                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.i("INTERSTITIAL", loadAdError.getMessage());
                        // Nothing retries at this point; the next connect or disconnect in
                        // setStatus asks again.
                        mInterstitialAdMob = null;
                    }
                });
            }
        }

    }


    private void initializeAll() {

        // Fills the ping label when the view is first built; setStatus and the ping button refresh
        // it later.
        new PingTask().execute();

        binding.browser.setOnClickListener(view -> startActivity(new Intent(getActivity(), PrivateBrowser.class)));

        // Builds a YouTube watch link with Const.tutorial_url as the v parameter.
        binding.tutorial.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Const.tutorial_url))));

        binding.speedtest.setOnClickListener(view -> startActivity(new Intent(getActivity(), Info_Activity.class)));

        binding.developerPage.setOnClickListener(view -> startActivity(new Intent(getActivity(), Developer_Activity.class)));
        binding.speedInfo.setOnClickListener(view -> {
        });

        // Native ads pass the same active-and-not-premium check as interstitials.
        if (Const.isAdsActive.contains("true")) {
            if (!ProConfig.isPremium(mView.getContext())) {
                MobileAds.initialize(mView.getContext(), initializationStatus -> {
                });

                loadNativeAds();
            }

        }

        ((MainActivity) getActivity())
                .defaultServer.observe(getActivity(), server -> {
                    // Runs for each server emitted by defaultServer, and that server becomes the
                    // one startVpn uses.
                    this.server = server;

                    // setStatus runs on every server change, so each change also restarts the ping
                    // and may show an interstitial.
                    if (vpnStart) {
                        setStatus("CONNECTED");
                    }else {
                        setStatus("DISCONNECTED");
                    }


                    binding.countryName.setText(this.server.getCountry());
                    binding.city.setText(this.server.getCity());
                    updateCurrentVipServerIcon(this.server.getFlagUrl());

                    // Connects right away only when MainActivity asks for it, stopping a running
                    // tunnel first; otherwise the new server is only displayed.
                    if (((MainActivity) getActivity())
                            .isActivateServer()) {
                        newServer(this.server);
                    }


                });


        connection = new CheckInternetConnection();
        // connection must exist before getInternetStatus is used, and initializeAll runs before
        // any button can be pressed; the receiver listens for local "connectionState" broadcasts.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter("connectionState"));

    }

    public void loadNativeAds() {

        MobileAds.initialize(getActivity());
        // The native template is made visible only after an ad has arrived.
        AdLoader adLoader = new AdLoader.Builder(getActivity(), Const.nativeAds)
                .forNativeAd(nativeAd -> {
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().withMainBackgroundColor(null).build();
                    binding.nativeHome.setVisibility(View.VISIBLE);
                    binding.nativeHome.setStyles(styles);
                    binding.nativeHome.setNativeAd(nativeAd);

                })

                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // A single button toggles: a running tunnel asks for confirmation before stopping,
        // otherwise the start path runs.
        binding.btnConnect.setOnClickListener(view1 -> {

            if (vpnStart) {
                confirmDisconnect();
            } else {
                prepareVpn();
            }
        });

        binding.currentConnectionLayout.setOnClickListener(view1 -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), ServersActivity.class);
                getActivity().startActivityForResult(intent, REQUEST_CODE);
            }
        });


        // onCreateView has already run, so binding exists; the service's last reported status
        // string goes through setStatus to set the views.
        isServiceRunning();
        VpnStatus.initLogCache(getActivity().getCacheDir());
    }

    public void confirmDisconnect() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Disconnect VPN")
                .setIcon(R.drawable.logo)
                .setMessage("Are your Disconnect VPN Connection?")
                .setPositiveButton("Disconnect", (di, i) -> {
                    di.dismiss();
                    // The dialog closes first, and then the tunnel is stopped.
                    stopVpn();
                })
                .setNegativeButton("No", (di, i) -> di.dismiss())
                .show();

    }

    //method to prepare VPN
    private void prepareVpn() {
        // The else branch runs only when vpnStart is already true on entry, and it stops the
        // tunnel instead of starting it.
        if (!vpnStart) {
            if (getInternetStatus()) {

                // Checking permission for network monitor
                Intent intent = VpnService.prepare(getContext());

                if (intent != null) {
                    // VpnService.prepare returns an intent while the user has not yet allowed this
                    // app to run a VPN; the reply arrives in onActivityResult, which starts the
                    // tunnel on RESULT_OK.
                    startActivityForResult(intent, 1);
                } else startVpn();//have already permission


                // Update connection status
                setStatus("connecting");

                // setStatus matches exact strings and has no "connecting" case, so the call above
                // changes nothing and this text is what shows; it is set even while the consent
                // dialog is still open.
                binding.logTvDown.setText("VPN is connecting...");

            } else {

                // No internet connection available
                showToast("you have no internet connection !!");
            }

        } else if (stopVpn()) {

            // VPN is stopped, show a Toast message.
            showToast("Disconnect Successfully");
        }

    }


    //method to stop vpn
    public boolean stopVpn() {

        try {
            // If stopping throws, vpnStart keeps its old value and false is returned.
            OpenVPNThread.stop();
            // "connect" matches no case in setStatus either, so this call leaves the views
            // unchanged.
            setStatus("connect");
            vpnStart = false;
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any RESULT_OK delivered here, including the consent reply
        // with code 1, starts the tunnel; any other result shows the denial toast.
        if (resultCode == Activity.RESULT_OK) {
            startVpn();
        } else {
            showToast("Permission Deny !! ");
        }

    }

    public boolean getInternetStatus() {
        return connection.netCheck(getActivity());
    }

    public void isServiceRunning() {
        setStatus(OpenVPNService.getStatus());
    }


    //start the vpn
    private void startVpn() {
        // server must already be set, either by the defaultServer observer or by newServer, before
        // the connect path reaches this point.
        try {

            // .ovpn file
            OpenVpnApi.startVpn(getContext(), server.getOvpn(), server.getCountry(), server.getOvpnUserName(), server.getOvpnUserPassword());
            binding.logTvDown.setText("VPN is connecting...");
            startRotation();
            // vpnStart becomes true once the start call returns, before any CONNECTED state, so
            // the button offers disconnect while connecting; a RemoteException leaves it false and
            // the spinner is never started.
            vpnStart = true;

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void startRotation() {
        stopRotation(); // 停止之前的动画以避免重叠
        // Spins imageOp1 until stopRotation runs, which happens on CONNECTED or at the start of
        // the next startRotation.
        rotationAnimator = ObjectAnimator.ofFloat(binding.imageOp1, "rotation", 0f, 360f);
        rotationAnimator.setDuration(1000); // 设置动画持续时间
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 设置重复次数为无限
        rotationAnimator.start(); // 开始动画
    }

    private void stopRotation() {
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel(); // 停止动画
        }
    }
    public void setStatus(String connectionState) {
         // A null state, such as a broadcast without a "state" extra, is ignored; matching is
         // case-sensitive.
         if (connectionState != null)
            switch (connectionState) {
                case "DISCONNECTED":
                    vpnStart = false;
                    OpenVPNService.setDefaultStatus();
                    binding.logTvDown.setText("VPN is not connected");
                    binding.textStatus.setText("Connect");
                    binding.imageOp1.setBackgroundResource(R.drawable.start_sec);
                    new PingTask().execute();
                    // A loaded ad is shown on each connect or disconnect; otherwise a new one is
                    // requested and can appear on a later change.
                    if (mInterstitialAdMob != null) {
                        mInterstitialAdMob.show(getActivity());
                    } else {

                        if (mInterstitialAdMob == null) {
                            Interstitialload();
                        }
                    }
                    break;
                case "CONNECTED":
                    vpnStart = true;
                    binding.logTvDown.setText("VPN is connected");
                    // Ends the spinner started by startVpn.
                    stopRotation();
                    binding.textStatus.setText("Connected");
                    binding.imageOp1.setBackgroundResource(R.drawable.connected);
                    new PingTask().execute();
                    // Same show-or-load step as in the DISCONNECTED branch.
                    if (mInterstitialAdMob != null) {
                        mInterstitialAdMob.show(getActivity());

                    } else {

                        if (mInterstitialAdMob == null) {
                            Interstitialload();
                        }
                    }
                    break;
                // WAIT is the only intermediate state that changes the icon and label; AUTH,
                // RECONNECTING and NONETWORK change only the text line, and unknown states change
                // nothing.
                case "WAIT":
                    binding.logTvDown.setText("VPN is connecting...");
                    binding.imageOp1.setBackgroundResource(R.drawable.connecting);
                    binding.textStatus.setText("Auth");
                    break;
                case "AUTH":
                    binding.logTvDown.setText("VPN is connecting...");
                    break;
                case "RECONNECTING":
                    binding.logTvDown.setText("VPN is re-connecting...");
                    break;
                case "NONETWORK":
                    binding.logTvDown.setText("VPN is connecting...");
                    break;
            }

    }

    //receiving current vpn connection status
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            // Status and traffic figures sit in separate try blocks, so a failure in setStatus
            // does not stop the counters from updating.
            try {
                setStatus(intent.getStringExtra("state"));

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String duration = intent.getStringExtra("duration");
                String lastPacketReceive = intent.getStringExtra("lastPacketReceive");
                String byteIn = intent.getStringExtra("byteIn");
                String byteOut = intent.getStringExtra("byteOut");

                // Missing extras fall back to zeros; for example, a broadcast carrying only a
                // state shows 00:00:00 and 0.0 kb in both directions.
                if (duration == null) duration = "00:00:00";
                if (lastPacketReceive == null) lastPacketReceive = "0";
                if (byteIn == null) byteIn = "0.0 kb";
                if (byteOut == null) byteOut = "0.0 kb";
                updateConnectionStatus(duration, lastPacketReceive, byteIn, byteOut);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    public void updateConnectionStatus(String duration, String lastPacketReceive, String byteIn, String byteOut) {
        binding.durationTv.setText(duration);

        // Only the text before the first '-' is shown, so "12 kb-3 kb/s" becomes "12 kb"; a string
        // with no dash is shown whole.
        String byteInParts[] = byteIn.split("-");

        binding.byteInTv.setText(byteInParts[0]);
        String byteOutParts[] = byteOut.split("-");

        binding.byteOutTv.setText(byteOutParts[0]);
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void newServer(Server server) {
        this.server = server;
        // Stopping first clears vpnStart, so prepareVpn then takes the start path with the new
        // server instead of only stopping.
        if (vpnStart) {
            stopVpn();
        }

        prepareVpn();
    }

    public void updateCurrentVipServerIcon(String flagUrl) {
        Glide.with(getActivity()).load(flagUrl).into(binding.selectedServerIcon);
    }

    /**
     * Tests reachability of a fixed host off the main thread, then writes the resulting label to
     * pingShow on the main thread.
     */
    private class PingTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                InetAddress inetAddress = InetAddress.getByName("www.google.com"); // 可以替换为你要 ping 的地址
                // The clock starts after the name lookup, so only the reachability check is timed;
                // a reply after 42 ms gives "Ping: 42 ms", no reply within 3000 ms gives "Ping:
                // Timeout", and a lookup or I/O failure gives "Ping: Error".
                long startTime = System.currentTimeMillis();
                boolean reachable = inetAddress.isReachable(3000); // 3秒超时
                long pingTime = System.currentTimeMillis() - startTime;

                return reachable ? "Ping: " + pingTime + " ms" : "Ping: Timeout";
            } catch (IOException e) {
                e.printStackTrace();
                return "Ping: Error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            binding.pingShow.setText(result);
        }
        }
    }
