/*
 * Runs the home screen: a grid of eight tiles that open editing screens or start image picking or
 * camera capture, a looping banner filled from HomeViewModel, and a menu item that checks
 * Bluetooth support and permission before opening the device screen. Images from the picker or the
 * camera are passed to the picture screen through getPictureArguments. When the activity's guide
 * value becomes 1, touches on the root are swallowed and a Spotlight tour over two tiles begins;
 * its last step opens the device screen. The binding is only valid between onCreateView and
 * onDestroyView.
 */
package top.taltarix.engrave.ui.home

import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.orhanobut.logger.Logger
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.adapter.BannerImageAdapter
import top.taltarix.engrave.bean.Banner
import top.taltarix.engrave.databinding.FragmentHomeBinding
import top.taltarix.engrave.tool.CameraPermissionError
import top.taltarix.engrave.tool.KTTools
import top.taltarix.engrave.tool.SelectImageContract
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.main.SpotlightTargetAlignment
import top.taltarix.engrave.ui.main.SpotlightTextTarget
import top.taltarix.hxlib.dp2px
import top.taltarix.hxlib.getBluetoothPermissions
import top.taltarix.hxlib.isGrantedBluetooth
import top.taltarix.hxlib.isSupportBluetooth
import top.taltarix.hxlib.launchUrl
import top.taltarix.hxlib.showPermissionReason
import top.taltarix.hxlib.view.StateBuilder

class HomeFragment : SingleActivityFragment() {
    companion object{
        const val REQUEST_IMAGE_GET = 1
    }
    private val viewModel: HomeViewModel by viewModels()
    private var _binding: FragmentHomeBinding? = null
    private var spotlight: Spotlight? = null
    /**
     * Set by goChooseCameraImage just before launchCapture runs, and read with !! in the capture
     * callback, so capture must never be launched without assigning it first.
     */
    var imageUri: Uri? = null

    //启动选择照片意图
    val launchSelectImage =
        registerForActivityResult(SelectImageContract()) { result: Uri? ->
            Logger.d("选择的:${result}")
            // A null Uri means the picker returned nothing, so only a non-null result navigates to
            // the picture screen.
            if (null != result) {
                Logger.d(result.path)
                navController.navigate(
                    R.id.action_navigation_home_to_pictureFragment,
                    getPictureArguments(result)
                )
            }

        }

    //启动相机拍照意图
    val launchCapture =
        registerForActivityResult(ActivityResultContracts.TakePicture() ) { result: Boolean? ->
            if (true == result) {
                Logger.d("imageUri:${imageUri}")
                // Shows the processing message while the photo is fixed off the main thread;
                // dismiss() runs on Main once that work is done.
                loading(getString(R.string.porcessImage)){}

                // fixTakePicture works on the path from getTakePictureUrl, but navigation passes
                // imageUri. The switch back to Main is needed because dismiss and navigate touch
                // the UI.
                lifecycleScope.launch(Dispatchers.IO) {
                    KTTools. fixTakePicture(KTTools.getTakePictureUrl(requireContext()))
                    withContext(Dispatchers.Main){
                        dismiss()
                        navController.navigate(
                            R.id.action_navigation_home_to_pictureFragment,
                            getPictureArguments(imageUri!!)
                        )
                    }
                }

            } else {
                Logger.d("取消拍照")
            }
        }

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)

        return binding.root
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuDevice1) {
            val mainActivity=requireActivity()
            // Reads a declared field by name on the activity's runtime class through reflection.
            // getDeclaredField throws if that class does not declare it, and the value may be
            // null.
            val quickBluetoothManager=mainActivity.javaClass.getDeclaredField("quickBluetoothManager")
            quickBluetoothManager.isAccessible=true
            val result=quickBluetoothManager.get(mainActivity)
            Logger.d("${R.id.menuDevice1},${item.itemId}")
            // A null result is treated as no Bluetooth support and only shows a toast.
            if (mainActivity.isSupportBluetooth() != null){
                if (mainActivity.isGrantedBluetooth()){
                    // If the manager object exists, its endScan method is called through
                    // reflection to stop scanning before the device screen opens.
                    if (result!=null){
                        val endScan=result.javaClass.getDeclaredMethod("endScan")
                        endScan.isAccessible=true
                        endScan.invoke(result)
                    }
                    navController.navigate(R.id.action_navigation_home_to_deviceFragment)
                }
                else{
                    val permissions=mainActivity.getBluetoothPermissions()
                    var reason=getString(R.string.launch_permission_bluetooth_reson)
                    // Below API 31 (Android 12) a different explanation string is shown, since
                    // older releases use a different set of Bluetooth permissions.
                    if (Build.VERSION.SDK_INT<31){
                        reason=getString(R.string.launch_permission_bluetooth_reson1)
                    }
                    // On grant, goes straight to the device screen; on denial, shows a failure
                    // dialog and stays here.
                    showPermissionReason(getString(R.string.tips),reason,permissions ) { granted, _, _ ->
                        if (granted) {
                            navController.navigate(R.id.action_navigation_home_to_deviceFragment)
                        } else {
                            StateBuilder(mainActivity, StateBuilder.Theme.FAIL)
                                .setTitle(getString(R.string.tips))
                                .setMessage(getString(R.string.noGrantedBluetooth))
                                .create()
                                .show()
                        }
                    }
                }
            }
            else{
                Toast.makeText(mainActivity,getString(R.string.notSuppertBluetooth),Toast.LENGTH_LONG).show()
            }
            // Returning true marks the item as handled, so the superclass never sees it.
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_home_fragment, menu)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without setHasOptionsMenu(true), onCreateOptionsMenu and onOptionsItemSelected would not
        // be called for this fragment.
        setHasLoading()
        setHasOptionsMenu(true)
        // Tile order must match the positions in the click listener below and the indices 4 and 5
        // used in getTargets. Reordering tiles means updating all three places.
        binding.gridView.adapter = GridAdapter(
            arrayOf(
                Grid(R.drawable.ic_grid_choose_image, getString(R.string.gridChooseImage)),
                Grid(R.drawable.ic_grid_image, getString(R.string.gridImage)),
                Grid(R.drawable.ic_grid_local_plt, getString(R.string.gridLocalPlt)),
                Grid(R.drawable.ic_grid_plt, getString(R.string.gridPlt)),
                Grid(R.drawable.ic_grid_text, getString(R.string.gridText)),
                Grid(R.drawable.ic_grid_palette, getString(R.string.gridPalette)),
                Grid(R.drawable.ic_grid_camera, getString(R.string.gridCamera)),
                Grid(R.drawable.ic_grid_ai,getString(R.string.ai_wensheng_diagram))
            )
        )

        binding.gridView.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                0 -> goChooseImage()
                1 -> goImageFragment()
                2 -> goLocalPltFragment()
                3 -> goPltFragment()
                4 -> goTextFragment()
                5-> goPaletteFragment()
                6->goChooseCameraImage()
                7-> navController.navigate(R.id.action_navigation_home_to_AIImageFragment)
            }
        }
        // The cast throws if the host is not a SingleMainActivity. The stored reference is later
        // used by the spotlight callbacks.
        mainActivity = activity as SingleMainActivity
        mainActivity.apply {
            // Observed with viewLifecycleOwner, so the observer is removed together with the view.
            viewModel.guide.observe(viewLifecycleOwner, Observer {
                // While the guide runs, a listener that returns true consumes every touch on the
                // root, so tiles cannot be tapped. Any other value restores a listener that passes
                // touches on.
                if (it == 1) {
                    binding.root.apply {
                        setOnTouchListener { _, _ ->
                            true
                        }
                    }
                    start()

                } else {
                    binding.root.setOnTouchListener { _, _ ->
                        false
                    }
                }

            })
        }
        //初始化banner
        binding.banner.setStartPosition(1)
        // Banner pages advance every 5000 ms.
        binding.banner.setLoopTime(5000)
        // Seeds a single default banner so the adapter has data before loadBanner delivers real
        // data.
        viewModel.bannerDatas.value= arrayListOf(Banner.createDefault())
        binding.banner.setAdapter(
            BannerImageAdapter(mainActivity.getRealLanguage(requireContext()),viewModel.bannerDatas.value!!)
        )
        // The click handler casts each item to Banner and opens its url, so every data item must
        // be a Banner.
        binding.banner.adapter.setOnBannerListener{data, position->
            requireActivity().launchUrl((data as Banner).url)
        }
        binding.banner.setIndicator(CircleIndicator(requireContext()))
        binding.banner.setIndicatorNormalColor(Color.WHITE)
        binding.banner.setIndicatorSelectedColorRes(R.color.primary)
        // Ties the banner's looping to the view lifecycle instead of the fragment's.
        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)

        //网络获取数据
        viewModel.bannerDatas.observe(viewLifecycleOwner, Observer {
            // Null values are ignored. Each new list replaces the adapter data and jumps back to
            // position 1, the same position set by setStartPosition.
            if (it!=null){
                binding.banner.adapter.setDatas(it)
                binding.banner.setCurrentItem(1)
            }
        })
        // Called after the observer is registered so its result reaches the banner.
        viewModel.loadBanner()

    }

    private fun goChooseImage(){
        launchSelectImage.launch(Unit)
    }
    private fun goChooseCameraImage(){
        // There are three outcomes: a non-null Uri is stored and capture starts; a
        // CameraPermissionError shows a permission dialog; any other error shows a generic
        // message.
        KTTools.takePicture(this){
            uri,E->
            if (uri!=null){
                imageUri=uri
                launchCapture.launch(imageUri)
            }
            else if (E is CameraPermissionError){
                StateBuilder(requireContext(),StateBuilder.Theme.FAIL)
                    .setTitle(getString(R.string.tips))
                    .setMessage(getString(R.string.home_permission_no))
                    .show()
            }
            else{
                showMessage(getString(R.string.unknownError))
            }
        }
    }
    private fun goTextFragment() {
        navController.navigate(R.id.action_navigation_home_to_navigation_text)
    }

    private fun goImageFragment() {
        navController.navigate(R.id.action_navigation_home_to_imageFragment)
    }

    private fun goLocalPltFragment() {
        navController.navigate(R.id.action_navigation_home_to_localPltFragment)
    }

    private fun goPaletteFragment() {
        navController.navigate(R.id.action_navigation_home_to_navigation_palette)
    }

    private fun goPltFragment() {
        navController.navigate(R.id.action_navigation_home_to_pltFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding destroyed views while it sits on
        // the back stack.
        _binding = null
    }
    /**
     * Builds two tour targets anchored on grid children 4 (text) and 5 (palette), with offsets
     * given in dp and converted to pixels. The first callback advances the tour and may navigate;
     * the second ends it and calls closeSpotlight on the activity view model. Both use
     * spotlight!!, so they rely on start() having assigned it.
     */
    fun getTargets(): List<Target> {
        val list = ArrayList<Target>()
        list.also {
            val targets = arrayOf(

                SpotlightTextTarget(
                    getString(R.string.spolightText)
                    ,requireContext()
                    , binding.gridView[4],2,0, Rect(dp2px(20,requireContext()),dp2px(120,requireContext()),0,0) ,true,
                    { current, total ->
                        spotlight!!.next()
                        // next() runs before the navigation check, so on the last target the tour
                        // advances before the device screen opens.
                        goNextFragment(total,current)
                    },{_,_->
                        spotlight!!.finish()
                        mainActivity.viewModel.closeSpotlight()
                    }, SpotlightTargetAlignment.RIGHT
                ),

                SpotlightTextTarget(
                    getString(R.string.spolightPalett), requireContext(),

                    binding.gridView[5],2,1, Rect(dp2px(0,requireContext()),dp2px(150,requireContext()),dp2px(100,requireContext()),0),true,
                    { current, total ->
                        spotlight!!.next()
                        goNextFragment(total,current)
                    },{_,_->
                        spotlight!!.finish()
                        mainActivity.viewModel.closeSpotlight()
                    }, SpotlightTargetAlignment.LEFT
                ),


                )
            // All targets share one pixel size taken from the circleSize dimension.
            val defaultSize=requireContext().resources.getDimensionPixelSize(R.dimen.circleSize).toFloat()
            for (i in targets.indices){
                it.add(targets[i].buildTarget(defaultSize))
            }

        }
        return list
    }
    /**
     * Navigates only on the last step. For example, with total 2, current 1 gives 2-1==1 and opens
     * the device screen, while current 0 does nothing.
     */
    private fun goNextFragment(total:Int,current:Int){
        if (total-1==current){
            navController.navigate(R.id.action_navigation_home_to_deviceFragment)
        }
    }
    /**
     * Stores the Spotlight in the field before starting it, because the target callbacks call
     * next() and finish() on it. The overlay is black at alpha 200 with a 500 ms decelerating
     * animation. The listener callbacks are left empty.
     */
    fun start() {
        spotlight = Spotlight.Builder(requireActivity())
            .setTargets(getTargets())
            .setBackgroundColor(Color.argb(200, 0, 0, 0))
            .setDuration(500L)
            .setAnimation(DecelerateInterpolator(2f))

            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onEnded() {
                }

                override fun onStarted() {
                }
            })
            .build()
        spotlight!!.start()
    }


}
